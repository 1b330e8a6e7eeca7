/*
 * A plain holder, filled by bb_graphics.g_LoadImage2 and read by g_DrawImage2.
 */
package com.RenveRex.BlockmanWorlds;

import android.graphics.Bitmap;

// An image from the assets, cut into frames read left to right, row after row.
class c_Image{
	Bitmap m_bitmap;
	int m_frameW;
	int m_frameH;
	int m_flags;
}
