/*
 * Holds SVG path data as a string and turns it into an android Path when getPath is called.
 * getPath runs a small tokenizer, Tokens, over the string. It keeps the current point, the start
 * of the current subpath and the last control point, and maps each absolute or relative command
 * onto moveTo, lineTo, cubicTo, quadTo or close. Number pairs after a command repeat that command.
 * Malformed numbers throw IllegalArgumentException out of getPath.
 */
package com.duowan.makefriends.svgaPlayer;

import android.graphics.Path;

import java.io.Serializable;

/**
 * A clip path of an SVGA sprite, kept as its SVG path data ("M0 0 L10 0 ... Z"). The android Path
 * is built from it on demand (it does not survive serialization).
 */
class SVGAPath implements Serializable {

    /**
     * Empty rather than null, so getPath on unset or null data returns an empty Path.
     */
    private String values = "";

    void setValues(String values) {
        this.values = values == null ? "" : values;
    }

    /** Builds the path of the M/L/H/V/C/S/Q/T/Z commands (upper case absolute, lower case relative). */
    Path getPath() {
        Path path = new Path();
        Tokens t = new Tokens(values);
        // A value of 0 means there is no current command; numbers that come before any command, or
        // right after Z, stop the parse.
        char cmd = 0;
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        while (t.more()) {
            if (t.isCommand()) {
                cmd = t.command();
            } else if (cmd == 0) {
                break;
            }
            boolean rel = Character.isLowerCase(cmd);
            // Relative commands are offset from the current point: "M10 10 l5 0" draws a line to
            // (15,10).
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    x = ox + t.num(); y = oy + t.num();
                    path.moveTo(x, y);
                    startX = x; startY = y; ctrlX = x; ctrlY = y;
                    // So "M0 0 10 0" moves to (0,0), then draws a line to (10,0).
                    cmd = rel ? 'l' : 'L'; // following pairs are line-tos
                    break;
                case 'L':
                    x = ox + t.num(); y = oy + t.num();
                    path.lineTo(x, y); ctrlX = x; ctrlY = y;
                    break;
                case 'H':
                    x = ox + t.num();
                    path.lineTo(x, y); ctrlX = x; ctrlY = y;
                    break;
                case 'V':
                    y = oy + t.num();
                    path.lineTo(x, y); ctrlX = x; ctrlY = y;
                    break;
                case 'C': {
                    float x1 = ox + t.num(), y1 = oy + t.num(), x2 = ox + t.num(), y2 = oy + t.num();
                    x = ox + t.num(); y = oy + t.num();
                    path.cubicTo(x1, y1, x2, y2, x, y); ctrlX = x2; ctrlY = y2;
                    break;
                }
                case 'S': {
                    // Reflects the last control point through the current point: after "C0 0 8 2
                    // 10 0" the first control point is (12,-2). After a command with no curve the
                    // control point is the current point, so the reflection is the current point
                    // itself.
                    float x1 = 2 * x - ctrlX, y1 = 2 * y - ctrlY, x2 = ox + t.num(), y2 = oy + t.num();
                    x = ox + t.num(); y = oy + t.num();
                    path.cubicTo(x1, y1, x2, y2, x, y); ctrlX = x2; ctrlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + t.num(), y1 = oy + t.num();
                    x = ox + t.num(); y = oy + t.num();
                    path.quadTo(x1, y1, x, y); ctrlX = x1; ctrlY = y1;
                    break;
                }
                case 'T': {
                    float x1 = 2 * x - ctrlX, y1 = 2 * y - ctrlY;
                    x = ox + t.num(); y = oy + t.num();
                    path.quadTo(x1, y1, x, y); ctrlX = x1; ctrlY = y1;
                    break;
                }
                case 'Z':
                    path.close();
                    // The current point goes back to the start of the subpath, and the next
                    // command is taken relative to that point.
                    x = startX; y = startY; ctrlX = x; ctrlY = y;
                    cmd = 0;
                    break;
                default:
                    return path; // unsupported command: keep what was built
            }
        }
        return path;
    }

    /**
     * A cursor over the path string; whitespace and commas are both treated as separators.
     */
    private static final class Tokens {
        private final String s;
        private int i;

        Tokens(String s) {
            this.s = s;
        }

        private void skip() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) {
                i++;
            }
        }

        boolean more() {
            skip();
            return i < s.length();
        }

        boolean isCommand() {
            skip();
            // No bounds check, so this is only called after more() has returned true.
            char c = s.charAt(i);
            // The letters e and E are left to num, because they mark exponents, as in "1e3".
            return Character.isLetter(c) && c != 'e' && c != 'E';
        }

        char command() {
            skip();
            return s.charAt(i++);
        }

        float num() {
            skip();
            int start = i;
            if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                i++;
            }
            boolean dot = false;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) {
                    i++;
                } else if (c == '.' && !dot) {
                    dot = true;
                    i++;
                } else if ((c == 'e' || c == 'E') && i + 1 < s.length()) {
                    i++;
                    if (s.charAt(i) == '-' || s.charAt(i) == '+') {
                        i++;
                    }
                } else {
                    break;
                }
            }
            // Reached when a number is due but none is there: "M10" throws while reading y. A lone
            // sign passes this check and fails in Float.parseFloat with a NumberFormatException
            // instead.
            if (start == i) {
                throw new IllegalArgumentException("bad path data at " + i + ": " + s);
            }
            return Float.parseFloat(s.substring(start, i));
        }
    }
}
