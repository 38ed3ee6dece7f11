/*
 * An AndroidViewModel base whose four getters all return one MutableLiveData of ErrorModel, so a
 * value posted through any of the names reaches the observers of every other.
 */
package com.bravalia.hindicalender.kundali.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel;

/** The kundali view models' base: one error LiveData, which the callers reach under several names. */
public class BaseAndroidViewModel extends AndroidViewModel {
    /**
     * The field is final, so the one instance lasts the view model's whole life and the getters
     * never diverge.
     */
    private final MutableLiveData<ErrorModel> errorLiveData = new MutableLiveData<>();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ErrorModel> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<ErrorModel> getFailure() {
        return errorLiveData;
    }

    public MutableLiveData<ErrorModel> getMatchError() {
        return errorLiveData;
    }

    public MutableLiveData<ErrorModel> getError() {
        return errorLiveData;
    }
}
