/*
 * Scans one kind of token from an expression string, chosen by mode: identifiers, '(', numbers,
 * ',', spaces, a function name with its '(', ')', quoted text, or operators. A scan that matches
 * pushes its result onto the shared LinkedList, which is used as a stack (push, peek and pollFirst
 * all work on its front), and returns the index just past the consumed text. A scan that does not
 * match returns chain.parseNext for the same position without pushing; the space case first
 * advances past the spaces. A ')' pops back to the nearest '(' or function item and folds
 * everything between them into one item through ExprBuilder, so a finished group replaces its
 * parts on the stack.
 */
package parser;

import app.monitor.CharClass;

import app.delegate.ExprBuilder;

import chain.ParseChain;

import support.ExpressionException;
import support.TextBuilder;

import tokens.FunctionTable;
import tokens.Operator;
import tokens.Punctuation;
import tokens.TokenKind;

import ast.ParseItem;

import nodes.ExprToken;
import nodes.FunctionToken;
import nodes.TextToken;

import java.util.LinkedList;

public final class ModeScanner extends TokenScanner {
    /**
     * Selects the switch case that scan runs and is fixed at construction; any value outside 0 to
     * 7 selects the operator case.
     */
    public final int mode;

    public ModeScanner(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final int scan(String stmt, int index, LinkedList stack, ParseChain chain) {
        int res;
        String text;
        int i;
        Punctuation punctuation;
        // Inside the number case it is 0 until a '.' is seen, then 1.
        int dotSeen = 0;
        switch (this.mode) {
            case 0: {
                // 解析变量
                if (CharClass.isLetter(TokenScanner.charOrEof(index, stmt))) {
                    res = index;
                    // The first character is already known to be a letter; after it the loop
                    // accepts letters, digits, '.', '[', ']', '_' and '-', so "a.b[0]" and "a-b"
                    // each scan as one name, and the end-of-text sentinel stops it.
                    while (true) {
                        char c = TokenScanner.charOrEof(res, stmt);
                        if (!(CharClass.isLetter(c)) && !(CharClass.isDigit(c)) && '.' != c && '[' != c && ']' != c && '_' != c && '-' != c) {
                            text = stmt.substring(index, res);
                            // The lookup uses the lowercased name, so "MAX" and "max" match the
                            // same entry; a match breaks out and is pushed as an ExprToken, any
                            // other name as a TextToken of kind 0, while quoted text uses kind 1.
                            if (FunctionTable.functions.get(text.toLowerCase()) != null) {
                                break;
                            } else {
                                stack.push(new TextToken(text, 0));
                                return res;
                            }
                        }

                        res += 1;
                        continue;
                    }

                    stack.push(new ExprToken(text));
                    return res;
                } else {
                    return chain.parseNext(stmt, index, stack);
                }
            }
            case 1: {
                if ('(' != TokenScanner.charOrEof(index, stmt)) {
                    return chain.parseNext(stmt, index, stack);
                }

                punctuation = Punctuation.LEFT_PAREN;
                stack.push(new ExprToken(punctuation, 2));
                return index + 1;
            }
            case 2: {
                // 解析数字
                if ('-' == TokenScanner.charOrEof(index, stmt)) {
                    // After an operand, '-' is subtraction and is left for the operator case.
                    // After an operator, a '(', a ',', a function's '(' or at the start, as in
                    // "3*-2" or "f(1,-2)", it must begin a negative literal.
                    ParseItem top = (ParseItem) stack.peek();
                    // An empty stack makes peek return null, which falls through to the digit
                    // check, so a leading "-5" is a literal while a leading "-x" throws.
                    if (top != null && !(top.token() instanceof Operator) && top.token() != Punctuation.LEFT_PAREN
                            && top.token() != Punctuation.COMMA && top.token() != TokenKind.METHOD) {
                        i = 0;
                    } else if (CharClass.isDigit(TokenScanner.charOrEof(index + 1, stmt))) {
                        i = 1;
                    } else {
                        text = "Unrecognized - symbol, not a negative number or operator, problem range:" + stmt.substring(0, index);
                        throw new IllegalArgumentException(text);
                    }
                } else if (CharClass.isDigit(TokenScanner.charOrEof(index, stmt))) {
                    i = 1;
                } else {
                    i = 0;
                }


                if (i == 0) {
                    return chain.parseNext(stmt, index, stack);
                }

                // res starts after the sign so the loop sees only digits and a dot, but the
                // substring is later taken from index, so the '-' stays in the parsed text.
                if (TokenScanner.charOrEof(index, stmt) == '-') {
                    res = index + 1;
                } else {
                    res = index;
                }

                while (true) {
                    char c = TokenScanner.charOrEof(res, stmt);
                    // At most one '.' is accepted: "1.5" is read whole, while in "1.2.3" the
                    // second '.' reaches the else branch and throws, whatever the sign.
                    if (CharClass.isDigit(c) || dotSeen == 0 && c == '.') {
                        res += 1;
                        if (c == '.') {
                            dotSeen = 1;
                        }

                        continue;
                    } else {
                        if (c == '.') {
                            text = "Illegal negative number format, problem interval:" + stmt.substring(index, res);
                            throw new IllegalArgumentException(text);
                        }

                        text = stmt.substring(index, res);
                        ExprToken number = new ExprToken();
                        // "2.5" becomes a Float; a dotted literal too large for float turns
                        // infinite and is parsed again as a Double; "42" becomes an Integer.
                        if (text.indexOf('.') >= 0) {
                            Float floatValue = Float.valueOf(text);
                            number.value = floatValue;
                            if (Float.isInfinite(floatValue.floatValue())) {
                                number.value = Double.valueOf(text);
                            }
                        } else {
                            try {
                                // The Integer result is pushed and returned here; Float, Double
                                // and Long results fall through to the shared push below.
                                number.value = Integer.valueOf(text);
                                stack.push(number);
                                return res;
                            } catch (NumberFormatException e) {
                                // "3000000000" overflows int and becomes a Long; text beyond the
                                // long range makes Long.valueOf throw NumberFormatException, which
                                // is not caught.
                                number.value = Long.valueOf(text);
                            }
                        }

                        stack.push(number);
                        return res;
                    }
                }

            }
            case 3: {
                // 解析,符号
                if (',' != TokenScanner.charOrEof(index, stmt)) {
                    return chain.parseNext(stmt, index, stack);
                }

                punctuation = Punctuation.COMMA;
                stack.push(new ExprToken(punctuation, 2));
                return index + 1;
            }
            case 4: {
                // 解析空格
                while (TokenScanner.charOrEof(index, stmt) == ' ') {
                    ++index;
                }

                return chain.parseNext(stmt, index, stack);
            }
            case 5: {
                res = index;
                while (true) {
                    char ch = TokenScanner.charOrEof(res, stmt);
                    // For "max(1,2)" at 0 the name is "max", and the returned 4 is just past '(',
                    // so that parenthesis is not scanned again as a plain group. A '(' at index
                    // itself gives an empty name; with no '(' the original index is handed on.
                    if (!(CharClass.isLetter(ch)) && !(CharClass.isDigit(ch))) {
                        if ('(' == ch) {
                            // 字母和数字组成的方法名
                            FunctionToken function = new FunctionToken();
                            function.name = stmt.substring(index, res);
                            stack.push(function);
                            return res + 1;
                        }
                        return chain.parseNext(stmt, index, stack);
                    }
                    res += 1;
                }
            }
            case 6: {
                if (')' == TokenScanner.charOrEof(index, stmt)) {
                    // 处理右括号
                    LinkedList inner = new LinkedList<>();
                    ParseItem item;
                    // Items are popped from the front up to the nearest function or '(' item,
                    // which is consumed too; addFirst restores left-to-right order, so "(1+2)"
                    // with 2, +, 1, ( on top gives inner [1, +, 2].
                    while (true) {
                        item = (ParseItem) stack.pollFirst();
                        if (item == null || item.token() == TokenKind.METHOD || item.token() == Punctuation.LEFT_PAREN) {
                            break;
                        }
                        inner.addFirst(item);
                    }

                    // The stack ran out with no opening item, so this ')' has no partner; the text
                    // before it goes into the message.
                    if (item == null) {
                        text = stmt.substring(0, index);
                        throw new IllegalArgumentException(text);
                    }

                    if (item.token() == TokenKind.METHOD) {
                        FunctionToken function = (FunctionToken) item;
                        LinkedList args = new LinkedList<>();
                        LinkedList current = new LinkedList<>();
                        // Arguments are split on commas: "f(1,2)" has inner [1, ',', 2] and yields
                        // two built arguments, "f()" yields none, and "f(1,)" yields one, since an
                        // empty last segment is not built.
                        for (ParseItem part : (LinkedList<ParseItem>) inner) {
                            if (part.token() == Punctuation.COMMA) {
                                args.add(ExprBuilder.build(current, stmt, index));
                                current.clear();
                                continue;
                            }

                            current.addLast(part);
                        }

                        if (!current.isEmpty()) {
                            args.add(ExprBuilder.build(current, stmt, index));
                        }

                        function.args = (ParseItem[]) args.toArray(new ParseItem[args.size()]);
                        // The function goes back on the stack with its arguments filled in, so to
                        // a later '-' it is an operand and that '-' means subtraction.
                        stack.push(function);
                        return index + 1;
                    }

                    // A plain group becomes one built item in place of its '(' and contents.
                    stack.push(ExprBuilder.build(inner, stmt, index));
                    return index + 1;
                }

                return chain.parseNext(stmt, index, stack);
            }
            case 7: {
                // 解析单引号
                if ('\'' != TokenScanner.charOrEof(index, stmt)) {
                    return chain.parseNext(stmt, index, stack);
                }

                index = index + 1;
                res = stmt.length();
                i = index;
                // There is no escape handling: the text runs to the next quote, so "'ab'+1" at 0
                // pushes "ab" and returns 4.
                while (i < res && TokenScanner.charOrEof(i, stmt) != '\'') {
                    ++i;
                }

                // If the loop stopped at the end of the text, i points to the sentinel, so the
                // string is unterminated.
                if (TokenScanner.charOrEof(i, stmt) != '\'') {
                    text = androidx.concurrent.futures.a_2.k("String expression not surrounded by ',problem area:", stmt.substring(index - 1));
                    throw new ExpressionException(text);
                }

                stack.push(new TextToken(stmt.substring(index, i), 1));
                return i + 1;
            }
            default: {
                char ch = TokenScanner.charOrEof(index, stmt);
                if ('+' != ch && '-' != ch && '*' != ch && '/' != ch && '%' != ch && '=' != ch && '>' != ch && '<' != ch && '!' != ch && '&' != ch && '|' != ch && '?' != ch && ':' != ch) {
                    return chain.parseNext(stmt, index, stack);
                }

                // The two-character window is tried first, so if both ">=" and ">" are keys, ">="
                // consumes two characters; at the last character the second slot holds the
                // sentinel.
                String symbol = new String(new char[]{TokenScanner.charOrEof(index, stmt), TokenScanner.charOrEof(index + 1, stmt)});
                if (Operator.bySymbol.get(symbol) != null) {
                    stack.push(new ExprToken((Operator) Operator.bySymbol.get(symbol), 3));
                    return index + 2;
                }

                symbol = String.valueOf(TokenScanner.charOrEof(index, stmt));
                if (Operator.bySymbol.get(symbol) != null) {
                    stack.push(new ExprToken((Operator) Operator.bySymbol.get(symbol), 3));
                    return index + 1;
                }

                // At this point symbol holds only the single character at index.
                throw new IllegalArgumentException(TextBuilder.concat("Unrecognized:", symbol, "examine:").append(stmt.substring(0, index)).toString());
            }
        }
    }
}
