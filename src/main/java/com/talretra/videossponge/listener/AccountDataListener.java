package com.talretra.videossponge.listener;

import com.google.gson.JsonObject;

/**
 * Told of the account (name and email) on register or log in.
 */
public interface AccountDataListener {
    void onAccountData(JsonObject account);
}
