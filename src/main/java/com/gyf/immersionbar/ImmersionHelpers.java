/*
 * Gathers static helpers for the app. They cover string slicing, two hex-and-XOR decoders that
 * other helpers call to build literal text at run time, dp-to-pixel conversion, and null and
 * argument checks whose exceptions have this class's frames cut from their stack traces. They also
 * cover a system-property parser with range checks, header-name checking, duration and count
 * formatting, and card shaping. A shared loading dialog lives in one static field:
 * showLoadingDialog replaces it, dismissLoadingDialog closes whichever one was stored last, and
 * fetchAndShowDialog shows it before it enqueues a request with a PlaylistDialogTask built from
 * the same context and layout.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ralverel.musicsearch.databinding.DialogLoadBinding;
import com.ralverel.musicsearch.utils.PlaylistDialogTask;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Objects;

import http.HttpRequest;

/**
 * All members are static, and abstract keeps the class itself from being instantiated.
 */
public abstract class ImmersionHelpers {

    /**
     * Null until the first showLoadingDialog call; each call overwrites the reference, so only the
     * most recent dialog can be dismissed through it.
     */
    public static AlertDialog loadingDialog;

    /**
     * Returns the text after the first startDelimiter, up to the first endDelimiter found after
     * it. An empty endDelimiter returns everything after startDelimiter. If startDelimiter does
     * not occur, "" is returned. If endDelimiter does not occur, substring(0, -1) throws; the
     * exception is printed and "" is returned.
     */
    public static String substringBetween(String str, String startDelimiter, String endDelimiter) {
        int startIndex = str.indexOf(startDelimiter);
        if (startIndex == -1) {
            return "";
        }
        // Cutting past the start delimiter makes the end search look only after it, so "a[b]c"
        // with "[" and "]" becomes "b]c" and then "b".
        str = str.substring(startIndex + startDelimiter.length());
        if (endDelimiter.isEmpty()) {
            return str;
        } else {
            String result = "";
            try {
                int endIndex = str.indexOf(endDelimiter);
                result = str.substring(0, endIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * The cast truncates. For example, 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the input as pairs of lowercase hex digits, then reverses a chained XOR in which each
     * byte depends on the byte decoded before it. A trailing odd character is ignored because the
     * length is halved. Empty input fails on bytes[0], and the catch block returns "".
     */
    public static String hexXorDecode(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[length];

            // Convert the hexadecimal string to a byte array
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // Only '0'..'9' and 'a'..'f' map to 0..15, so "1f" gives 1 << 4 | 15 = 31.
                int value = "0123456789abcdef".indexOf(chars[index]) << 4 | "0123456789abcdef".indexOf(chars[index + 1]);
                bytes[i] = (byte) value;
            }

            // XOR decode each byte with the key (0x13) and the previous byte
            byte key = 0x13;
            byte previousByte = 0x5A;
            // The first byte is XORed only with the seed, not with the key.
            bytes[0] = (byte) (bytes[0] ^ previousByte);
            for (int i = 1; i < length; i++) {
                // bytes[i - 1] has already been replaced by its decoded value, so the chain runs
                // over decoded bytes, and the loop must go forward.
                byte xorByte = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
                bytes[i] = xorByte;
            }

            // Convert the decoded bytes to a string
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same pair parsing and chained XOR as hexXorDecode, but with its own seed and key.
     * Any failure, including empty input, ends at the final return "".
     */
    public static String decodeHexXorAlt(String data) {
        try {
            int len = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[len];
            int i;
            for (i = 0; i < len; i++) {
                int index = i * 2;
                int decimal = ("0123456789abcdef".indexOf(hexChars[index]) << 4) | "0123456789abcdef".indexOf(hexChars[index + 1]);
                bytes[i] = (byte) decimal;
            }
            // XOR decode each byte with the key (0x4D) and the previous byte
            byte key = (byte) 0x4D;
            byte previousByte = (byte) 0x1D;
            bytes[0] = (byte) (bytes[0] ^ previousByte);
            for (i = 1; i < len; i++) {
                byte currentByte = bytes[i];
                bytes[i] = (byte) (currentByte ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Drops every frame up to and including the last frame whose class name equals key, so the
     * trace starts at whoever called the helper. When no frame matches, index stays -1 and
     * copyOfRange(0, length) keeps the whole trace.
     */
    public static void trimStackTrace(String key, RuntimeException ex) {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        int length = stackTrace.length;
        int index = -1;
        // The loop does not stop at the first match, so the last matching frame decides where the
        // cut falls.
        for (int i = 0; i < length; i++) {
            if (key.equals(stackTrace[i].getClassName())) {
                index = i;
            }
        }
        ex.setStackTrace(Arrays.copyOfRange(stackTrace, index + 1, length));
    }

    /**
     * Uses the system display metrics instead of a context and adds 0.5 to round to the nearest
     * pixel. 10 dp at density 2.75 gives 27.5 + 0.5 = 28, where dipToPx gives 27.
     */
    public static final int systemDpToPx(float dp) {
        Resources system = Resources.getSystem();
        requireNotNullState(system, "Resources.getSystem()");
        return (int) ((dp * system.getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Throws a NullPointerException without a message, trimmed so its top frame is the caller.
     */
    public static void throwIfNull(Object value) {
        if (value == null) {
            NullPointerException npe = new NullPointerException();
            trimStackTrace(ImmersionHelpers.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * A missing property, or one that a SecurityException hides, returns globalDefault unchanged.
     * A value that is not a decimal long, or that falls outside globalMin..globalMax, throws
     * IllegalStateException instead of falling back. Digits are added as negative numbers so that
     * Long.MIN_VALUE can be parsed.
     */
    public static final long getLongProperty(String key, long globalDefault, long globalMin, long globalMax) {
        long defaultValue = 0;
        String value = null;
        try {
            value = System.getProperty(key);
        } catch (SecurityException unused) {
        }
        if (value != null) {
            int length = value.length();
            Long parsedValue;
            // Parses the value as a decimal long, or yields null when it is not one
            parse: {
                invalid: {
                    if (length != 0) {
                        int index = 0;
                        char first = value.charAt(0);
                        // A first character below '0' (48) can only be a sign: a lone sign, or any
                        // other such character, is rejected. Letters and other characters above
                        // '0' are rejected later, in the digit loop.
                        int firstCompare = compareInts(first, 48);
                        // The limit stays at -Long.MAX_VALUE for positive input and becomes
                        // Long.MIN_VALUE after a '-'.
                        long limit = -Long.MAX_VALUE;
                        boolean negative;
                        if (firstCompare < 0) {
                            negative = true;
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = false;
                                index = 1;
                            }
                        } else {
                            negative = false;
                        }
                        long result = 0L;
                        // This cheap bound is tested first. Once result drops below it, the exact
                        // bound limit / 10 replaces it, and the check is repeated before
                        // multiplying.
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            // result holds the negated number, so it is returned as it is for '-'
                            // and negated otherwise. "+42" builds -4, then -42, and yields 42.
                            if (index >= length) {
                                if (negative) {
                                    parsedValue = result;
                                    break parse;
                                }
                                parsedValue = -result;
                                break parse;
                            }
                            // A character that is not a decimal digit breaks out, which makes the
                            // value invalid.
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long scaled = result * 10;
                            long digitValue = digit;
                            // Catches overflow on the last digit. "9223372036854775808" reaches
                            // scaled = -9223372036854775800, which is below limit + 8 =
                            // -9223372036854775799, so it is rejected.
                            if (scaled < limit + digitValue) {
                                break;
                            }
                            result = scaled - digitValue;
                            index++;
                        }
                    }
                }
                // Every break out of the loop or the invalid block lands here; only the break
                // parse exits skip this assignment.
                parsedValue = null;
            }
            if (parsedValue == null) {
                throw new IllegalStateException("System property '" + key + "' has unrecognized value '" + value + "'");
            } else {
                defaultValue = parsedValue;
                // Both ends of the range are inclusive.
                if (globalMin <= defaultValue && defaultValue <= globalMax) {
                    globalDefault = defaultValue;
                } else {
                    throw new IllegalStateException("System property '" + key + "' should be in range " + globalMin + ".." + globalMax + ", but is '" + defaultValue + "'");
                }
            }
        }
        return globalDefault;
    }

    /**
     * The message names the calling class and method through makeNullParamMessage.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            NullPointerException npe = new NullPointerException(makeNullParamMessage(paramName));
            trimStackTrace(ImmersionHelpers.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * String concatenation turns a null exception into prefix + "null".
     */
    public static String prependString(Object exception, String prefix) {
        return prefix + exception;
    }

    public static void setGradientBackground(ViewGroup viewGroup, String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse;
        // the gradient runs from the top-left to the bottom-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        viewGroup.setBackground(gradientDrawable);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise the first object's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNullExpressionValue(Object value, String message) {
        if (value == null) {
            NullPointerException npe = new NullPointerException(message.concat(" must not be null"));
            trimStackTrace(ImmersionHelpers.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * Bit 4 of defaultsMask forces the minimum to 1, and bit 8 raises the maximum to
     * Integer.MAX_VALUE. The cast back to int cannot lose data, because the result is either the
     * int default or a value inside an int range.
     */
    public static int getIntProperty(String key, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            minValue = 1;
        }
        if ((defaultsMask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getLongProperty(key, defaultValue, minValue, maxValue);
    }

    public static final void checkHeaderName(String name) {
        checkParameterNotNull(name, "name");
        // Null is rejected first with a NullPointerException, then the empty name with an
        // IllegalArgumentException.
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char ch = name.charAt(i);
            // Only printable ASCII from '!' (0x21) to '~' (0x7e) passes, so spaces, control
            // characters and non-ASCII characters are rejected.
            if ('!' <= ch && ch < '\u007f') {
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unexpected char 0x");
            String num = Integer.toString(ch, 16);
            checkNotNullExpressionValue(num, "toString(this, checkRadix(radix))");

            // Pads to at least two hex digits: a tab (9) is reported as "0x09". Characters above
            // 0xff keep all their digits, so U+20AC gives "0x20ac".
            if (num.length() < 2) {
                stringBuilder.append("0").append(num);
            } else {
                stringBuilder.append(num);
            }
            throw new IllegalArgumentException(stringBuilder.append(" at ").append(i).append(" in header name: ").append(name).toString());
        }
    }

    /**
     * Rounds the milliseconds to whole seconds, then splits them into minutes and seconds. 125000
     * ms gives m = 2 and s = 5, 119700 ms gives m = 2 and s = 0. A prefix is added to values
     * below 10.
     */
    public static String formatDuration(long mpDuration) {
        String minutes = "", seconds = "";
        // Minutes and seconds come from the same rounded seconds, so they always agree.
        long m = Math.round(mpDuration / 1000.0) / 60;
        long s = Math.round(mpDuration / 1000.0) % 60;
        if (m < 10) {
            // The padding text and the separator are decoded with decodeHexXorAlt on every call.
            minutes += decodeHexXorAlt("2d");
        }
        minutes += m;
        minutes += decodeHexXorAlt("27");
        if (s < 10) {
            seconds += decodeHexXorAlt("2d");
        }
        seconds += s;
        return minutes + seconds;
    }

    /**
     * Behaves like checkParameterNotNull but throws IllegalArgumentException.
     */
    public static void requireNonNullArgument(Object value, String paramName) {
        if (value == null) {
            IllegalArgumentException iae = new IllegalArgumentException(makeNullParamMessage(paramName));
            trimStackTrace(ImmersionHelpers.class.getName(), iae);
            throw iae;
        }
    }

    public static void dismissLoadingDialog() {
        // The field keeps its reference after dismiss, so a second call dismisses the same dialog
        // again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static int compareInts(int first, int second) {
        // getLongProperty uses this to compare the first character with '0'.
        return first < second ? -1 : first == second ? 0 : 1;
    }

    public static void showLoadingDialog(Context context) {
        // The keyboard is hidden before the dialog appears; hideKeyboard swallows its own
        // failures.
        hideKeyboard(context);
        loadingDialog = new MaterialAlertDialogBuilder(context).create();
        DialogLoadBinding binding = DialogLoadBinding.inflate(LayoutInflater.from(context));
        loadingDialog.setView(binding.getRoot());
        loadingDialog.show();
        // getWindow() is read only after show(); if it is null, requireNonNull throws a
        // NullPointerException.
        Objects.requireNonNull(loadingDialog.getWindow());
        WindowManager.LayoutParams attributes = loadingDialog.getWindow().getAttributes();
        // The division runs on ints before the float cast, so 1082 px becomes 1082 / 5 = 216,
        // times 3 = 648.
        attributes.width = (int) (((float) (context.getResources().getDisplayMetrics().widthPixels / 5)) * 3);
        loadingDialog.getWindow().setAttributes(attributes);
    }

    public static void throwIfNullWithMessage(Object value, String message) {
        if (value == null) {
            NullPointerException npe = new NullPointerException(message);
            trimStackTrace(ImmersionHelpers.class.getName(), npe);
            throw npe;
        }
    }

    public static void unsupportedReified() {
        // Always throws, whatever the caller does.
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Walks the current thread's stack: the first loop skips frames outside this class, such as
     * Thread.getStackTrace, and the second skips this class's own frames. It stops at the method
     * that called the null check.
     */
    public static String makeNullParamMessage(String paramName) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String key = ImmersionHelpers.class.getName();
        int index = 0;
        // Find the first frame of this class
        while (!trace[index].getClassName().equals(key)) {
            index++;
        }

        // Skip this class's frames to reach the calling method
        while (trace[index].getClassName().equals(key)) {
            index++;
        }

        StackTraceElement caller = trace[index];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName;
    }

    /**
     * Counts below leven are printed as they are. Larger counts are divided by leven or
     * millionNumb, depending on which threshold they reach, and a decoded suffix is appended. All
     * thresholds, separators and suffixes come from hexXorDecode.
     */
    public static StringBuffer formatCount(int countNumb) {
        BigDecimal itemNumb;
        String countStr;
        String tail;
        StringBuffer buffer = new StringBuffer();
        new BigDecimal(hexXorDecode("6b1213"));
        BigDecimal leven = new BigDecimal(hexXorDecode("6b12131313"));
        BigDecimal millionNumb = new BigDecimal(hexXorDecode("6b1213131313131313"));
        BigDecimal countBigDecimal = new BigDecimal(countNumb);
        if (countBigDecimal.compareTo(leven) < 0) {
            countStr = countBigDecimal.toString();
            tail = "";
        } else {
            // Since count is at least leven here, a count below millionNumb takes this branch, and
            // anything else takes the next one.
            if ((countBigDecimal.compareTo(leven) == 0 && countBigDecimal.compareTo(leven) > 0) || countBigDecimal.compareTo(millionNumb) < 0) {
                tail = hexXorDecode("be4f2c");
                itemNumb = leven;
                BigDecimal multiple = countBigDecimal.divide(itemNumb);
                countStr = multiple.toString();
            } else if (countBigDecimal.compareTo(millionNumb) == 0 || countBigDecimal.compareTo(millionNumb) > 0) {
                tail = hexXorDecode("be4d16");
                itemNumb = millionNumb;
                BigDecimal multiple = countBigDecimal.divide(itemNumb);
                countStr = multiple.toString();
            } else {
                countStr = "";
                tail = "";
            }
        }
        if (!"".equals(countStr)) {
            // Keeps at most one character after the separator by cutting, not rounding.
            int pointIndex = countStr.indexOf(hexXorDecode("74"));
            if (pointIndex != -1) {
                // When that character equals the decoded comparison text, the separator and the
                // fraction are dropped together.
                if (!countStr.substring(pointIndex + 1, pointIndex + 2).equals(hexXorDecode("6a"))) {
                    countStr = countStr.substring(0, pointIndex + 2);
                } else {
                    countStr = countStr.substring(0, pointIndex);
                }
            }
            buffer.append(countStr);
            buffer.append(tail);
        }
        if (buffer.length() == 0) {
            buffer.append(hexXorDecode("6a"));
        }
        return buffer;
    }

    public static void fetchAndShowDialog(Context context, String url, CoordinatorLayout coordinatorLayout) {
        showLoadingDialog(context);
        // The caller's url is appended to a decoded base address.
        String fullUrl = decodeHexXorAlt("75514d4907584d0f0e08534f550c00400c0c465f52105711574a4446445b1111514c44434a454443424745535c111f554b5747676014") + url;
        // The loading dialog is already showing when the request is enqueued; the
        // PlaylistDialogTask receives the same context and coordinator layout.
        new HttpRequest(fullUrl, null, null).build().enqueue(new PlaylistDialogTask(context, coordinatorLayout));
    }

    /**
     * Every failure is printed and swallowed, so callers such as showLoadingDialog carry on.
     */
    public static void hideKeyboard(Context context) {
        try {
            // The context must be an Activity with a focused view. Otherwise the cast or
            // getCurrentFocus() fails, and the exception is caught and printed.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(decodeHexXorAlt("744a53484c667f455c514a46"));
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void setCardCorners(Context context, MaterialCardView materialCardView, int topPadding, int bottomPadding) {
        // Starts from the card's current shape model, so attributes other than the four corners
        // are kept.
        ShapeAppearanceModel.Builder shapeBuilder = materialCardView.getShapeAppearanceModel().toBuilder();
        // The top-left and bottom-right corners get a zero radius, the top-right gets topPadding
        // dp and the bottom-left gets bottomPadding dp, each truncated by dipToPx.
        float dpToPx = dipToPx(context, 0);
        shapeBuilder.setTopLeftCorner(CornerFamily.ROUNDED, dpToPx);
        dpToPx = dipToPx(context, topPadding);
        shapeBuilder.setTopRightCorner(CornerFamily.ROUNDED, dpToPx);
        dpToPx = dipToPx(context, 0);
        shapeBuilder.setBottomRightCorner(CornerFamily.ROUNDED, dpToPx);
        dpToPx = dipToPx(context, bottomPadding);
        shapeBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx);
        materialCardView.setShapeAppearanceModel(shapeBuilder.build());
    }

    /**
     * Throws IllegalStateException with " must not be null" added; systemDpToPx uses it to check
     * the system resources.
     */
    public static void requireNotNullState(Object value, String message) {
        if (value == null) {
            IllegalStateException ise = new IllegalStateException(message.concat(" must not be null"));
            trimStackTrace(ImmersionHelpers.class.getName(), ise);
            throw ise;
        }
    }

}
