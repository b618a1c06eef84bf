/*
 * Groups nine enums as static nested types. Each constant carries a fixed int or string code read
 * through getValue. Code that stores or sends an option should use that code, not ordinal(),
 * because the codes do not always match positions.
 */
package com.telviren.idg.sdk.utils;

/**
 * Option values of the capture screens: document type, language, SDK version, camera and UI state.
 */
public class SDKEnum {

    public enum DocumentTypeEnum {
        /**
         * Codes start at 1, so IDENTITY_CARD has ordinal 0 but value 1.
         */
        IDENTITY_CARD(1), PASSPORT(2), DRIVER_LICENSE(3), MILITARY_CARD(4);

        private final int value;

        DocumentTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LanguageEnum {
        /**
         * The values are the two-letter codes vi and en.
         */
        VIETNAMESE("vi"), ENGLISH("en");

        private final String value;

        LanguageEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum VersionSDKEnum {
        STANDARD(1), ADVANCED(2);

        private final int value;

        VersionSDKEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TypeIdentity {
        /**
         * The only constant is CCGC, with code 1.
         */
        CCGC(1);

        private final int value;

        TypeIdentity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ActiveQRCode {
        /**
         * NO and YES map to 0 and 1, which here equal their ordinals.
         */
        NO(0), YES(1);

        private final int value;

        ActiveQRCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum UIFragmentEnum {
        /**
         * INIT, REAR and RESULT are 0, 1 and 2, in declaration order.
         */
        INIT(0), REAR(1), RESULT(2);

        private final int value;

        UIFragmentEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CameraTypeEnum {
        /**
         * FRONT is 0 and BACK is 1.
         */
        FRONT(0), BACK(1);

        private final int value;

        CameraTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CameraEnum {
        /**
         * CAMERA1 and CAMERA2 carry 1 and 2, one more than their ordinals.
         */
        CAMERA1(1), CAMERA2(2);

        private final int value;

        CameraEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MultiFaceAuthenEnum {
        /**
         * Single constant with value 3, while its ordinal is 0.
         */
        THREE_ANGLES(3);

        private final int value;

        MultiFaceAuthenEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
