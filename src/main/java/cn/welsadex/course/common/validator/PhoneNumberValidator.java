/*
 * Stateless singleton that accepts a trimmed string of exactly eleven digits beginning with 1.
 */
package cn.welsadex.course.common.validator;

import java.util.regex.Pattern;

/**
 * 手机号校验：11 位数字，以 1 开头
 */
public class PhoneNumberValidator {

    /**
     * matches() needs the whole string, so 13800138000 passes and the 12-digit 138001380001 fails.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private static final PhoneNumberValidator INSTANCE = new PhoneNumberValidator();

    public static PhoneNumberValidator getInstance() {
        return INSTANCE;
    }

    public boolean isValid(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
