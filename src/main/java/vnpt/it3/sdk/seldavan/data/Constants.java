/*
 * SHARED CONSTANTS GROUPED IN NESTED CLASSES BY USE: INTENT EXTRA KEYS, ACTIVITY ACTIONS, AN HTTP
 * STATUS, CONTRACT STAGE CODES, DOCUMENT TYPES, ACTIVITY REQUEST CODES, LOADING STATES, ASSET
 * TYPES AND SIGNING FORMS. EVERY FIELD IS A COMPILE-TIME CONSTANT, SO ITS VALUE IS INLINED INTO
 * THE CODE THAT USES IT, AND THAT CODE MUST BE REBUILT WHEN THE VALUE CHANGES
 */
package vnpt.it3.sdk.seldavan.data;

public class Constants {

    public static final String httpLoggerEContact = "httpLoggerEContact";

    public static class Extra{
        /**
         * CheckContractSuccessHandler PUTS THE INPUT DATA UNDER THIS KEY AS A GSON JSON STRING, SO
         * THE RECEIVING SCREEN MUST PARSE IT BACK FROM JSON
         */
        public static final String INPUT_EXTRA = "seldavan_extra";
        public static final String RESULT_EXTRA = "seldavan_result";
        public static final String CHECKCONTRACTEXIST = "checkcontractexist";
        public static final String DANHMUC_TYPE_EXTRA = "danhMucTypeExtra";
        public static final String DANHMUC_EXTRA = "danhMucExtra";
    }

    public static class ActivityAction{
        public static final String CLOSE = "ACTIVITY_ACTION_CLOSE";
        public static final String MESSAGE = "ACTIVITY_ACTION_MESSAGE";

    }

    public static class StatusCodeRequest {
        /**
         * THE HTTP STATUS CODE FOR A BAD REQUEST
         */
        public static final int BADREQUEST = 400;
    }

    public static class Stage{
        /**
         * Hợp đồng đã tạo
         * */
        public static final String TAO_HOPDONG = "LC_DRAFT_CREATE";

        /**
         * Hợp đồng khách hàng đã kí
         * */
        public static final String KY_HOPDONG = "LC_DRAFT_ONE_SIGN";

        /**
         * Hợp đồng chưa kí
         * */
        public static final String CHUA_KY = "LC_DRAFT_SUBMIT";

        /**
         * Hợp đồng đã kí - Hoàn tất hợp đồng
         * */
        public static final String DA_KY = "LC_CONTRACT_VALID";

    }

    public static class DocumentType{
        /**
         * 1-CMND
         * */
        public static final int IDENTITY_CARD = 1;

        /**
         * 2-Hộ chiếu
         * */
        public static final int PASSPORT = 2;
    }

    public static class RequestCode{


        /**
         * REQUEST CODES MUST STAY DISTINCT, BECAUSE onActivityResult CAN TELL WHICH SCREEN
         * RETURNED ONLY BY THIS NUMBER
         */
        public static final int SELECT_EKYC_AI = 1;

        /**
         * CheckContractSuccessHandler STARTS THE CONTRACT SCREEN WITH THIS CODE
         */
        public static final int DEFAULT = 2;

        public static final int DANHMUC = 3;

    }

    public static class LoadingType{

        /**
         * HIDE IS 0, THE SAME AS AN UNSET int FIELD, SO A STATE THAT WAS NEVER SET READS AS HIDE
         */
        public static final int HIDE = 0;

        public static final int SUCCESS = 1;

        public static final int ERROR = 2;

    }

    public static class AssetType{
        public static final String CHANDUNG = "CHANDUNG";
        public static final String CHUKY = "CHUKY";
    }

    public static class SignFormType{
        public static final String OTP = "OTP";
        public static final String NO_AUTHEN = "NO_AUTHEN";
    }
}
