/*
 * Keeps one shared Paint plus a current colour and alpha, and every draw rebuilds the Paint from
 * them through g_Paint, so g_SetColor and g_SetAlpha hold until changed. Every call needs
 * g_canvas, which exists only after the view's first size change. Images are sprite sheets: a draw
 * cuts one frame rectangle out and places it around the handle, under a canvas transform that is
 * saved and restored.
 */
package com.RenveRex.BlockmanWorlds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

// Draws on the back buffer of the game view; BlockmanWorldsActivity sets g_canvas to it.
class bb_graphics{
	static Canvas g_canvas;
	static Paint g_paint=new Paint();
	static int g_color=Color.WHITE;
	static float g_alpha=1.0f;
	static LightingColorFilter g_tint=new LightingColorFilter(Color.WHITE,0);
	static Rect g_frame=new Rect();
	static RectF g_place=new RectF();
	static int g_DeviceWidth(){
		return g_canvas.getWidth();
	}
	static int g_DeviceHeight(){
		return g_canvas.getHeight();
	}
	// Colour runs 0-255 and alpha 0-1; both stay set for the draws that follow.
	static int g_SetColor(float t_r,float t_g,float t_b){
		// Components are truncated to int before packing.
		g_color=Color.rgb((int)t_r,(int)t_g,(int)t_b);
		return 0;
	}
	static int g_SetAlpha(float t_a){
		g_alpha=Math.max(0.0f,Math.min(1.0f,t_a));
		return 0;
	}
	static Paint g_Paint(){
		// Clears any tint left by g_DrawImage2, so that shapes keep their plain colour.
		g_paint.setColorFilter(null);
		g_paint.setColor(g_color);
		// Alpha 0-1 becomes 0-255; for example 0.5 gives (int)127.5 = 127.
		g_paint.setAlpha((int)(g_alpha*255.0f));
		return g_paint;
	}
	static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		g_canvas.drawRect(t_x,t_y,t_x+t_w,t_y+t_h,g_Paint());
		return 0;
	}
	static int g_DrawEllipse(float t_x,float t_y,float t_xr,float t_yr){
		g_canvas.drawOval(t_x-t_xr,t_y-t_yr,t_x+t_xr,t_y+t_yr,g_Paint());
		return 0;
	}
	static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		g_canvas.drawLine(t_x1,t_y1,t_x2,t_y2,g_Paint());
		return 0;
	}
	// Null when the asset is missing. Flag 1 puts the handle at the centre of each frame.
	static c_Image g_LoadImage2(String t_path,int t_frameW,int t_frameH,int t_count,int t_flags){
		c_Image t_img=new c_Image();
		try(InputStream t_in=BlockmanWorldsActivity.g_app.getAssets().open(t_path)){
			t_img.m_bitmap=BitmapFactory.decodeStream(t_in);
		}catch(IOException t_e){
			return null;
		}
		t_img.m_frameW=t_frameW;
		t_img.m_frameH=t_frameH;
		t_img.m_flags=t_flags;
		return t_img;
	}
	// Draws a frame at x,y, scaled by sx,sy (negative mirrors), turned rot degrees counter-clockwise on
	// screen, and tinted by the current colour and alpha.
	static int g_DrawImage2(c_Image t_img,float t_x,float t_y,float t_rot,float t_sx,float t_sy,int t_frame){
		// Frames run row by row. On a 128-wide sheet of 32-wide frames there are 4 columns, so
		// frame 5 sits at x 32 and y 1*frameH. A sheet narrower than one frame still counts as one
		// column.
		int t_cols=Math.max(1,t_img.m_bitmap.getWidth()/t_img.m_frameW);
		int t_fx=t_frame%t_cols*t_img.m_frameW;
		int t_fy=t_frame/t_cols*t_img.m_frameH;
		float t_hx=0.0f;
		float t_hy=0.0f;
		if((t_img.m_flags&1)!=0){
			t_hx=t_img.m_frameW/2.0f;
			t_hy=t_img.m_frameH/2.0f;
		}
		Paint t_p=g_Paint();
		// A new filter is made only when the colour changes. Multiplying by white leaves the
		// image's own colours.
		if(g_tint.getColorMultiply()!=g_color){
			g_tint=new LightingColorFilter(g_color,0);
		}
		t_p.setColorFilter(g_tint);
		g_canvas.save();
		g_canvas.translate(t_x,t_y);
		// Canvas turns clockwise for positive degrees, so the angle is negated.
		g_canvas.rotate(-t_rot);
		g_canvas.scale(t_sx,t_sy);
		g_frame.set(t_fx,t_fy,t_fx+t_img.m_frameW,t_fy+t_img.m_frameH);
		g_place.set(-t_hx,-t_hy,t_img.m_frameW-t_hx,t_img.m_frameH-t_hy);
		g_canvas.drawBitmap(t_img.m_bitmap,g_frame,g_place,t_p);
		g_canvas.restore();
		return 0;
	}
}
