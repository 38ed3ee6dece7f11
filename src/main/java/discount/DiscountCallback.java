/*
 * Receives a discount response, or an error message when the request fails.
 */
package discount;

import com.bravalia.hindicalender.discount.DiscountResponse;

public interface DiscountCallback {
    void onSuccess(DiscountResponse discountResponse);

    void onFailure(String error);
}
