/*
 * Integer codes for player lifecycle states, from none (-1) and idle (0) through playing, pausing
 * and buffering to completed and error (7).
 */
package com.evveza.sea.api.media;

public interface PlayerState {
    int STATE_NONE = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PLAYING = 2;
    int STATE_PAUSED = 3;
    int STATE_BUFFERING_PLAYING = 4;
    int STATE_BUFFERING_PAUSED = 5;
    int STATE_COMPLETED = 6;
    int STATE_ERROR = 7;
}
