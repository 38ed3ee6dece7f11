package listeners;

import com.promotion_lib.model.PromotionResponseData;

import java.util.List;

/**
 * Stand-in for the callback of the app maker's promotion library (module com.promotion_lib, not
 * part of this project): the promotions of one kind, or the failure.
 */
public interface PromotionListener {
    void onSuccess(List<PromotionResponseData> data);

    void onFailure(int code, String message);
}
