/*
 * Base for the scanners that turn part of an expression string into tokens on a shared stack;
 * charOrEof lets them read past the end without bounds checks.
 */
package parser;

import app.monitor.CharClass;

import chain.ParseChain;

import java.util.LinkedList;

public abstract class TokenScanner {
    public static char charOrEof(int pos, String s) {
        if (pos >= s.length()) {
            return '\u001A';
        }
        return s.charAt(pos);
    }

    public abstract int scan(String stmt, int index, LinkedList stack, ParseChain chain);

    /**
     * Returns the index just past the run of letters and digits starting at index, so "ab1+" from
     * 0 gives 3.
     */
    public int getIdentifier(int index, String stmt) {
        int i = 0;
        int idx;
        for (idx = index + i; true; ++idx) {
            char c = TokenScanner.charOrEof(idx, stmt);
            if (!(CharClass.isLetter(c))) {
                if (!(CharClass.isDigit(c))) {
                    break;
                }
            }

            ++i;
        }

        return index + i;
    }
}
