package common;

import adblockconfig.AdBlockConfig;

import androidx.fragment.app.FragmentActivity;

import filterstore.AdBlockFilterStore;
import filterstore.MinerFilterStore;

/**
 * Hands out a service and what goes with it, chosen by kind: 2 the ad blocker (host its switch,
 * target its filter store), 3 the miner blocker, 24 the storage permission requester for an
 * activity (target the activity; the permission check itself is static, so checker stays unset).
 */
public final class ServiceHolder {
    public final int kind;
    public Object host;
    public Object target;
    public Object checker;

    public ServiceHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.host = new AdBlockConfig(0);
                this.target = AdBlockFilterStore.getInstance();
                break;
            default:
                this.host = new AdBlockConfig(1);
                this.target = MinerFilterStore.getInstance();
                break;
        }
    }

    public ServiceHolder(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
