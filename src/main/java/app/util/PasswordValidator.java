/*
 * Checks passwords against a format rule, the default password and a short list of common ones,
 * and shows the dialog that asks a user still on the default password to change it. The isValid
 * and isWeak variants are aliases.
 */
package app.util;

import android.app.Activity;

import com.teltemex.zhixin.view.ConfirmDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Password rules: 6-16 characters mixing digits and letters, not the default password and not a
 * commonly guessed one.
 */
public class PasswordValidator {
    public static final String DEFAULT_PASSWORD = "123456";
    /**
     * The lookaheads reject all-digit and all-letter input; the whole string must then be 6-16
     * ASCII letters or digits. For example, abc123 passes, while 123456 and abcdef fail.
     */
    private static final String FORMAT = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    /**
     * Entries are lowercase because isWeak lowercases its input before the lookup.
     */
    private static final List<String> WEAK = Arrays.asList(DEFAULT_PASSWORD,
            "a123456", "123456a", "abc123", "a12345", "aa123456", "abc123456", "qwe123", "qq123456");

    public static boolean isValidFormat(String password) {
        return password != null && password.matches(FORMAT);
    }

    public static boolean isValid(String password) {
        return isValidFormat(password);
    }

    public static boolean isValidPassword(String password) {
        return isValidFormat(password);
    }

    /**
     * Exact, case-sensitive match; the default password also fails the format check because it is
     * all digits.
     */
    public static boolean isDefaultPassword(String password) {
        return DEFAULT_PASSWORD.equals(password);
    }

    public static boolean isWeak(String password) {
        // Case-insensitive: ABC123 counts as weak even though it passes isValidFormat.
        return password != null && WEAK.contains(password.toLowerCase());
    }

    public static boolean isWeakPassword(String password) {
        return isWeak(password);
    }

    public static void showDefaultPasswordDialog(Activity activity, final ConfirmDialog.ConfirmDialogListener listener) {
        final ConfirmDialog dialog = new ConfirmDialog(activity, "您的密码为初始密码，为了账号安全，请修改密码后登录", "取消", "去修改", 3);
        // The wrapper dismisses the dialog before passing either choice to the caller's listener.
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                listener.onCancel();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.show();
    }
}
