/*
 * Each test carries the lowercase key that getValue returns. getQuestions takes such a key but
 * returns null for every input, so callers must expect null.
 */
package common.app.core.constants;

/** The two level tests: the primary one and, for older children who learned before, the intermediate one. */
public enum LevelType {
    PRIMARY("primary"),
    INTERMEDIATE("intermediate");

    private final String value;

    LevelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The encoded question bank of a test. The bank is not part of this code: there is none. */
    public static String getQuestions(String levelType) {
        return null;
    }
}
