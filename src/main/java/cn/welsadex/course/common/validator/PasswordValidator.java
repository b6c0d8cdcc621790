/*
 * Stateless singleton. isValid checks null, then length, then the pattern.
 */
package cn.welsadex.course.common.validator;

import java.util.regex.Pattern;

/**
 * 密码校验：MIN_LENGTH 到 MAX_LENGTH 个可见 ASCII 字符（不含空格）
 */
public class PasswordValidator {

    public static final int MIN_LENGTH = 6;

    public static final int MAX_LENGTH = 16;

    /**
     * The range 0x21 to 0x7e covers printable ASCII without the space, so "abc 123" and any
     * non-ASCII character fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7e]+");

    private static final PasswordValidator INSTANCE = new PasswordValidator();

    public static PasswordValidator getInstance() {
        return INSTANCE;
    }

    /**
     * Both bounds are inclusive: 6 and 16 pass, 5 and 17 fail.
     */
    public boolean isValidLength(int length) {
        return length >= MIN_LENGTH && length <= MAX_LENGTH;
    }

    public boolean isValid(String password) {
        return password != null && isValidLength(password.length()) && PASSWORD.matcher(password).matches();
    }
}
