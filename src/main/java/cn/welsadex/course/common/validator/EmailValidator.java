/*
 * Shared stateless instance that checks an address against the platform email pattern.
 */
package cn.welsadex.course.common.validator;

import android.util.Patterns;

/**
 * 邮箱格式校验
 */
public class EmailValidator {

    private static final EmailValidator INSTANCE = new EmailValidator();

    public static EmailValidator getInstance() {
        return INSTANCE;
    }

    /**
     * null or blank is not an address.
     */
    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
