// Stand-in for com.dueeeke.videoplayer.ijk.IjkPlayerFactory (private player fork over a native
// decoder, not served): names the decoder a player view should use. There is no decoder here, so
// the factory only marks the choice; the stand-in player view decodes nothing whatever it is given.
package com.dueeeke.videoplayer.ijk;

public class IjkPlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
