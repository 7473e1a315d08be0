/*
 * Builds the reward-notify request: the constructor keeps its arguments in fields and sets the URL
 * plus the key, transId, token and ecpm parameters.
 */
package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.net.RequestSpec;

import java.util.UUID;

@SuppressWarnings("all")
class RewardNotifyRequest extends RequestSpec<NotifyEntity> {

    final BenefitService service;
    final String key;
    final String token;
    final int ecpm;

    RewardNotifyRequest(BenefitService service, String key, String token, int ecpm) {
        this.service = service;
        this.key = key;
        this.token = token;
        this.ecpm = ecpm;
        url("https://api.reader.example/goway/benefit/app/reward/notify");
        addParam("key", key);
        // A new UUID with its hyphens removed gives a 32-character lowercase hex transId,
        // different for each request object.
        addParam("transId", UUID.randomUUID().toString().replace("-", "").toLowerCase());
        addParam("token", token);
        addParam("ecpm", ecpm + "");
    }
}
