/*
 * Immutable holder of a device category and its Display, which carries two help-page URLs, one for
 * AP pairing and one for EZ pairing. Every value is fixed by the constructors, and StartExample
 * builds one for category dj before the pairing screens run.
 */
package com.tuya.smart.deviceconfig.base.bean;

public class DeviceTypeBean {
    private final String category;
    private final Display display;

    public DeviceTypeBean(String category, Display display) {
        this.category = category;
        this.display = display;
    }

    public String getCategory() {
        return category;
    }

    public Display getDisplay() {
        return display;
    }

    public static class Display {
        private final String apHelpUrl;
        private final String ezHelpUrl;

        public Display(String apHelpUrl, String ezHelpUrl) {
            this.apHelpUrl = apHelpUrl;
            this.ezHelpUrl = ezHelpUrl;
        }

        public String getApHelpUrl() {
            return apHelpUrl;
        }

        public String getEzHelpUrl() {
            return ezHelpUrl;
        }
    }
}
