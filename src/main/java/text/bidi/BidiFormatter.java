/*
 * Wraps text for display in a paragraph of known direction, adding bidi marks and embedding
 * characters around it. unicodeWrap asks a TextDirectionHeuristic for the text's overall
 * direction, then uses getEntryDirection and getExitDirection to decide whether a mark is needed
 * before and after the text. Direction results are 1 for right-to-left, -1 for left-to-right and 0
 * for undecided.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    /**
     * LTR and RTL both use flag 2 and FIRST_STRONG_LTR, so they differ only in isRtlContext.
     */
    public static final BidiFormatter LTR;
    public static final String LRM_MARK;
    public static final String RLM_MARK;
    public static final BidiFormatter RTL;
    /**
     * Only bit 2 is read: when it is set, unicodeWrap may also prepend a mark, while the trailing
     * mark is considered either way.
     */
    public final int flags;
    public final boolean isRtlContext;
    public final TextDirectionHeuristic textDirectionHeuristic;

    static {
        FixedDirectionHeuristic textDirectionHeuristics = TextDirectionHeuristics.FIRST_STRONG_LTR;
        LRM_MARK = Character.toString((char) 8206);
        RLM_MARK = Character.toString((char) 8207);
        LTR = new BidiFormatter(false, 2, textDirectionHeuristics);
        RTL = new BidiFormatter(true, 2, textDirectionHeuristics);
    }

    public BidiFormatter(boolean isRtlContext, int flags, FixedDirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Finds the direction the text starts with. The first directionality-0 character
     * (left-to-right) outside any embedding returns -1, and a 1 or 2 (right-to-left) returns 1. If
     * the first deciding character sits inside an embedding, that embedding's direction is
     * returned instead. "abc" gives -1, while "" or text of only digits and spaces gives 0.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        byte directionality;
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(charSequence);
        directionalityEstimator.position = 0;
        int length = directionalityEstimator.length;
        // Takes the level of the first non-neutral character met while the level is nonzero, and
        // doing so ends the forward scan.
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevel = 0;
        // The direction of the last embedding code seen: -1 after 14 or 15, 1 after 16 or 17, and
        // 0 after 18.
        int embeddingDirection = 0;
        while (true) {
            int position = directionalityEstimator.position;
            if (position >= length || firstNonEmptyEmbeddingLevel != 0) {
                break;
            }
            char charAt = directionalityEstimator.text.charAt(position);
            directionalityEstimator.currentChar = charAt;
            // A surrogate pair is read as one code point, and the position moves past both chars.
            if (Character.isHighSurrogate(charAt)) {
                int codePointAt = Character.codePointAt(directionalityEstimator.text, directionalityEstimator.position);
                directionalityEstimator.position += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            } else {
                directionalityEstimator.position = position + 1;
                // Chars below 1792 are looked up in the precomputed CHAR_DIRECTIONALITY table
                // instead of calling Character.getDirectionality.
                if (charAt < (char) 1792) {
                    directionality = DirectionalityEstimator.CHAR_DIRECTIONALITY[charAt];
                } else {
                    directionality = Character.getDirectionality(charAt);
                }
            }
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (directionality != 9) {
                    // Codes 14 to 17 raise the level and 18 lowers it without ending the scan; any
                    // other code records the current level, and at level 0 that keeps the scan
                    // going.
                    switch (directionality) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            embeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingDirection = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else {
                    // whitespace does not decide the direction
                    continue;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // A character inside an embedding takes that embedding's direction: code 16 followed by
        // 'a' returns 1.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // After a closing code 18, the scan walks back. A closer raises the level, an opener at
        // another level lowers it, and the opener matching firstNonEmptyEmbeddingLevel decides.
        // For codes 16, 14, 18, 'a', the walk back reaches 18 (level 2), then 14 (no match, level
        // 1), then 16 (match), and returns 1.
        while (directionalityEstimator.position > 0) {
            switch (directionalityEstimator.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    break;
                case 18:
                    embeddingLevel++;
                    continue;
                default:
                    continue;
            }
            embeddingLevel--;
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirection, reading backwards from the end. A strong character at level 0
     * decides at once; otherwise the level of the last non-neutral character is recorded, and the
     * opener that starts that level decides. For 'a', 16, 'b', 18: code 18 raises the level to 1,
     * 'b' records 1, and code 16 at level 1 returns 1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(charSequence);
        directionalityEstimator.position = directionalityEstimator.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (directionalityEstimator.position > 0) {
            byte previousDirectionality = directionalityEstimator.previousDirectionality();
            if (previousDirectionality != 0) {
                if (previousDirectionality == 1 || previousDirectionality == 2) {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        continue;
                    }
                } else if (previousDirectionality != 9) {
                    switch (previousDirectionality) {
                        case 14:
                        case 15:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            continue;
                        case 16:
                        case 17:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            continue;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            if (lastNonEmptyEmbeddingLevel != 0) {
                                continue;
                            }
                            break;
                    }
                } else {
                    continue;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            } else if (lastNonEmptyEmbeddingLevel != 0) {
                continue;
            }
            // Once this is nonzero it stays fixed, because every branch above skips this line when
            // it is already set.
            lastNonEmptyEmbeddingLevel = embeddingLevel;
        }
        return 0;
    }

    /**
     * Returns null for null text. In a left-to-right context, text the heuristic calls
     * right-to-left becomes a left-to-right mark, char 8235, the text, char 8236, then another
     * left-to-right mark. Text matching the context is appended as is, with marks only where its
     * entry or exit direction disagrees.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, TextDirectionHeuristic textDirectionHeuristic) {
        if (charSequence == null) {
            return null;
        }
        boolean isRtl = textDirectionHeuristic.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if ((this.flags & 2) != 0) {
            // LTR and RTL have no delegate and return their default, so this always equals isRtl.
            boolean isRtl2 = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
            // In a left-to-right context, a left-to-right mark goes first when the text is or
            // starts right-to-left. In a right-to-left context, a right-to-left mark goes first
            // when the text is or starts left-to-right. Otherwise nothing is added.
            spannableStringBuilder.append((this.isRtlContext || !(isRtl2 || getEntryDirection(charSequence) == 1)) ? (!this.isRtlContext || (isRtl2 && getEntryDirection(charSequence) != -1)) ? "" : RLM_MARK : LRM_MARK);
        }
        // Only text whose direction differs from the context is enclosed: char 8235 or 8234 by
        // direction before it, and char 8236 after it.
        if (isRtl != this.isRtlContext) {
            spannableStringBuilder.append(isRtl ? (char) 8235 : 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean isRtl3 = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        // The same rule as the leading mark, but using getExitDirection, and it is applied
        // whatever the flags are.
        spannableStringBuilder.append((this.isRtlContext || !(isRtl3 || getExitDirection(charSequence) == 1)) ? (!this.isRtlContext || (isRtl3 && getExitDirection(charSequence) != -1)) ? "" : RLM_MARK : LRM_MARK);
        return spannableStringBuilder;
    }
}
