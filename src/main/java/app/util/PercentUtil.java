package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Progress percentages and exact division.
 */
public class PercentUtil {

    /** Whole percent of done in total, capped at 100, e.g. "37"; "0" when total is 0. */
    public static String calculatePercent(int done, int total) {
        if (total <= 0) {
            return "0";
        }
        return String.valueOf(Math.min(100, done * 100L / total));
    }

    public static String formatPercent(int done, int total) {
        return calculatePercent(done, total);
    }

    public static String getPercent(int done, int total) {
        return calculatePercent(done, total);
    }

    /** a / b to two decimals; zero when b is zero. */
    public static BigDecimal divide(BigDecimal a, BigDecimal b) {
        if (b.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return a.divide(b, 2, RoundingMode.HALF_UP);
    }

    /** a / b rounded to the given number of decimals; zero when b is zero. */
    public static double div(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
