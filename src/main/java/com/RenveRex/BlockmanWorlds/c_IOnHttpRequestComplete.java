package com.RenveRex.BlockmanWorlds;

// c_MyApp implements this, but the game makes no HTTP requests, so nothing calls it.
interface c_IOnHttpRequestComplete{
}
