/*
 * Declares read accessors for a purchase: two flags, a date, product ids and two int codes.
 */
package billing.data;

import java.util.Date;
import java.util.Set;

public interface PurchaseInfo {
    boolean isActive();

    Date getDate();

    boolean isEnabled();

    Set getProductIds();

    int getPurchaseState();

    int getType();
}
