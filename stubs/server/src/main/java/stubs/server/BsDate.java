/*
 * Part of the stand-in for the school's API server (see StubApiServer): turns an AD date into the
 * Bikram Sambat (BS) date text that the real server sends beside every English date.
 */
package stubs.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

final class BsDate {

    /** BS 2078-01-01 fell on AD 2021-04-14. */
    private static final LocalDate FIRST_DAY = LocalDate.of(2021, 4, 14);
    private static final int FIRST_YEAR = 2078;

    /**
     * Days of each BS month for BS 2078-2090, as the npm packages bikram-sambat 1.8.1 and
     * @sbmdkl/nepali-date-converter 2.0.5 both give them.
     */
    private static final int[][] MONTH_LENGTHS = {
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31},
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30},
            {31, 32, 31, 32, 30, 31, 30, 30, 29, 30, 30, 30},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30},
            {30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
    };

    private BsDate() {
    }

    /** The BS date of an AD day as "yyyy-MM-dd", e.g. AD 2024-04-13 gives "2081-01-01". */
    static String of(LocalDate ad) {
        long days = ChronoUnit.DAYS.between(FIRST_DAY, ad);
        if (days >= 0) {
            for (int y = 0; y < MONTH_LENGTHS.length; y++) {
                for (int m = 0; m < 12; m++) {
                    if (days < MONTH_LENGTHS[y][m]) {
                        return String.format("%04d-%02d-%02d", FIRST_YEAR + y, m + 1, days + 1);
                    }
                    days -= MONTH_LENGTHS[y][m];
                }
            }
        }
        throw new IllegalArgumentException("No BS month data for AD " + ad + " (BS 2078-2090 only)");
    }
}
