// Stand-in for Google Analytics' HitBuilders: each builds a hit's parameters under their
// Measurement Protocol names.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    static class HitBuilder {
        private final Map<String, String> params = new HashMap<String, String>();

        HitBuilder(String hitType) {
            params.put("&t", hitType);
        }

        void set(String name, Object value) {
            if (value != null) {
                params.put(name, String.valueOf(value));
            }
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("screenview");
        }

        /**
         * Only utm_source, utm_medium and utm_campaign are read, unlike the library, which also
         * takes further campaign parameters from the URL, such as utm_term, utm_content and gclid.
         */
        public AppViewBuilder setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url);
            set("&cs", uri.getQueryParameter("utm_source"));
            set("&cm", uri.getQueryParameter("utm_medium"));
            set("&cn", uri.getQueryParameter("utm_campaign"));
            return this;
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            set("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            set("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            set("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            set("&ev", value);
            return this;
        }
    }

    public static class TransactionBuilder extends HitBuilder {
        public TransactionBuilder() {
            super("transaction");
        }

        public TransactionBuilder setTransactionId(String transactionId) {
            set("&ti", transactionId);
            return this;
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            set("&ta", affiliation);
            return this;
        }

        public TransactionBuilder setRevenue(double revenue) {
            set("&tr", revenue);
            return this;
        }

        public TransactionBuilder setTax(double tax) {
            set("&tt", tax);
            return this;
        }

        public TransactionBuilder setShipping(double shipping) {
            set("&ts", shipping);
            return this;
        }

        public TransactionBuilder setCurrencyCode(String currencyCode) {
            set("&cu", currencyCode);
            return this;
        }
    }
}
