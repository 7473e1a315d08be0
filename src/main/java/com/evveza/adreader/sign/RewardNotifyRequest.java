package com.evveza.adreader.sign;

import com.gallatec.coroutine.flow.net.mxd_2;

import java.util.UUID;

@SuppressWarnings("all")
class RewardNotifyRequest extends mxd_2<NotifyEntity> {

    final BenefitService service;
    final String key;
    final String token;
    final int ecpm;

    RewardNotifyRequest(BenefitService service, String key, String token, int ecpm) {
        this.service = service;
        this.key = key;
        this.token = token;
        this.ecpm = ecpm;
        mxf("https://api.reader.example/goway/benefit/app/reward/notify");
        mx9("key", key);
        // Each request gets a fresh transId: a random UUID with hyphens removed, giving 32
        // lowercase hex characters.
        mx9("transId", UUID.randomUUID().toString().replace("-", "").toLowerCase());
        mx9("token", token);
        // ecpm is sent as its decimal string.
        mx9("ecpm", ecpm + "");
    }
}
