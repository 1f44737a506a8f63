package math;

/**
 * Combinatorial functions (combinations and compositions).
 */
public final class Combinatorics {

    /**
     * Returns the binomial coefficient for the selection of k elements from a group of n elements.
     *
     * @param n the number of elements.
     * @param k the number of elements to select.
     * @return The number of ways of selecting k elements from a set of n elements.
     */
    public static int binomial(int n, int k) {
        // k2 becomes min(k, n - k) and k the larger, so only k2 factors are multiplied. For
        // example, binomial(5, 2) gives 5/1 = 5, then 5*4/2 = 10.
        int k2 = n - k;

        if (k2 > k) {
            k2 = k;
            k = n - k2;
        }

        int result = 1;
        int denominator = 1;
        while (n > k) {
            // Each division is exact because after j steps result equals C(n, j). An int overflow
            // comes from result * n, before the final value itself would overflow.
            result *= n--;
            if (denominator <= k2) {
                result /= denominator++;
            }
        }
        while (denominator <= k2) {
            result /= denominator++;
        }
        return result;
    }

    /**
     * Returns the index of the given element widths among all arrangements with the same
     * number of elements and the same total width.
     *
     * @param intervals the widths of the elements.
     * @param minElements the largest width an element may take.
     * @param restricted if true, arrangements without an element of width one are not counted.
     * @return The index of the given arrangement.
     */
    public static int countArrangements(int[] intervals, int minElements,
            boolean restricted) {
        int total = 0;
        for (int i : intervals) {
            total += i;
        }

        final int n = intervals.length;
        int result = 0;
        int smallMask = 0;

        // The last width is never iterated, since the total fixes it. Widths {1, 2} rank 0 and {2,
        // 1} rank 1.
        for (int i = 0; i < n - 1; i++) {
            int m = 1 << i;
            smallMask |= m;

            int part;
            for (part = 1; part < intervals[i]; part++) {
                // Assign one part to each subdivision, then assign any remaining parts freely
                int partDiff = n - i - 2;
                // This counts compositions of the remaining width into n - i - 1 positive parts.
                // Width 4 over 2 parts gives C(3, 1) = 3.
                int navigations = binomial(total - part - 1, partDiff);

                // Leave out arrangements in which no element has width one.
                if (restricted && smallMask == 0) {
                    if (total - part - (n - i - 1) >= n - i - 1) {
                        // This subtracts the compositions in which every remaining part is at
                        // least two.
                        navigations -= binomial(total - part - (n - i), partDiff);
                    }
                }

                // Leave out arrangements in which a remaining element exceeds the maximum width.
                if (n - i - 1 > 1) {
                    int offs = 0;
                    for (int host = total - part - partDiff; host > minElements; host--) {
                        offs += binomial(total - host - part - 1, n - i - 3);
                    }
                    // One count is taken for each remaining position that could hold the oversized
                    // width.
                    navigations -= offs * (n - 1 - i);
                } else if (total - part > minElements) {
                    // Only the last element is left; leave it out if it exceeds the maximum width.
                    navigations--;
                }
                result += navigations;
                // After width one has been tried, bit i is cleared. A zero mask therefore means
                // that no placed element has width one.
                smallMask &= ~m;
            }
            total -= part;
        }
        return result;
    }
}
