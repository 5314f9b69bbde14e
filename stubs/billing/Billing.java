// Stand-in for the app store's billing service (not rebuilt here): it answers that a product
// is unpaid unless a test's own call has marked it paid.
package billing;

import java.util.HashSet;
import java.util.Set;

public class Billing {
    private static final Set<String> paid = new HashSet<>();

    public static boolean isPaid(String productId) {
        return paid.contains(productId);
    }

    public static void setPaidForTest(String productId, boolean isPaid) {
        if (isPaid) {
            paid.add(productId);
        } else {
            paid.remove(productId);
        }
    }
}
