package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** The remote side of a mediation adapter, told when loading failed. */
public interface MediationAdapterCallback {
    void M0(Object error) throws RemoteException;

    void S3(String message, int code) throws RemoteException;

    void B(int code) throws RemoteException;
}
