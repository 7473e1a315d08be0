/*
 * Holds the sign-in state as LiveData that observers read through getSignState. setSignState uses
 * postValue, so it can be called from any thread. Observers receive the value later on the main
 * thread, and when several posts arrive in quick succession only the latest is delivered.
 */
package com.evveza.adreader.ui.signin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evveza.adreader.bean.sign.SignStateData;

public class SignStateViewModel extends AndroidViewModel {

    private final MutableLiveData<SignStateData> signStateData;

    public SignStateViewModel(@NonNull Application application) {
        super(application);
        signStateData = new MutableLiveData<>();
    }

    public LiveData<SignStateData> getSignState() {
        return signStateData;
    }

    public void setSignState(SignStateData monthPass) {
        signStateData.postValue(monthPass);
    }
}
