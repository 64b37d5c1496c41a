// Stand-in for the in-house SVGA player's parsed animation (private, not served): the plain
// stand-in parses nothing, so an entity only names where it came from.
package com.scorenet.sncomponent.svgalib;

public class SVGAVideoEntity {
    private final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
