/*
 * Rounds doubles for display through BigDecimal.valueOf, so the decimal form a double prints as
 * decides halves: 1.005 rounds to 1.01 at two places.
 */
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for the labels and the value panel.
 */
public class MaestroA {

    /**
     * The value rounded to places decimal places, halves away from zero. Adding 0.0 turns a
     * rounded -0.0 into 0.0, so rounding noise such as -1.2e-14 prints as 0.0.
     */
    public static double rounder(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue() + 0.0;
    }
}
