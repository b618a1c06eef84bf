/*
 * Maps the result of reading a passport through Gson. It is shaped like IdentityCardV2 but has its
 * own key set: float scores for id, birth place, code number, card sub type, citizen id and
 * passport number, string values kept under snake_case Java names, a nested Tampering object,
 * warning lists and msg. Absent float keys leave 0 and absent strings and lists leave null.
 * Getters and setters pass references through unchanged, with no checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassportV2 {
  /**
   * Kept as raw string text, not a float; nothing here parses it.
   */
  @SerializedName("id_probs")
  private String idProbs;
  @SerializedName("id_fake_prob")
  private float idFakeProb;
  /**
   * The score for "id" comes from "id_prob" here, whereas IdentityCardV2 reads it from
   * "citizen_id_prob". This class keeps citizen_id_prob as a separate field.
   */
  @SerializedName("id_prob")
  private float idProb;
  @SerializedName("name_prob")
  private float nameProb;
  @SerializedName("birth_day_prob")
  private float birthDayProb;
  @SerializedName("gender_prob")
  private float genderProb;
  @SerializedName("nationality_prob")
  private float nationalityProb;
  @SerializedName("birth_place_prob")
  private float birthPlaceProb;
  /**
   * origin_location_prob and recent_location_prob have scores here but no matching text field in
   * this class, so Gson does not store a text value sent under those keys.
   */
  @SerializedName("origin_location_prob")
  private float originLocationProb;
  @SerializedName("issue_date_prob")
  private float issueDateProb;
  @SerializedName("issue_place_prob")
  private float issuePlaceProb;
  @SerializedName("valid_date_prob")
  private float validDateProb;
  @SerializedName("code_number_prob")
  private float codeNumberProb;
  @SerializedName("card_sub_type_prob")
  private float cardSubTypeProb;
  @SerializedName("recent_location_prob")
  private float recentLocationProb;
  @SerializedName("citizen_id_prob")
  private float citizenIdProb;
  /**
   * passport_no has both this float score and the string passportNoProbs further down, and the two
   * map to different keys.
   */
  @SerializedName("passport_no_prob")
  private float passportNoProb;
  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;
  @SerializedName("birth_day")
  private String birth_day;
  @SerializedName("gender")
  private String gender;
  @SerializedName("nationality")
  private String nationality;
  @SerializedName("birth_place")
  private String birth_place;
  @SerializedName("code_number")
  private String code_number;
  @SerializedName("issue_date")
  private String issue_date;
  @SerializedName("issue_place")
  private String issue_place;
  @SerializedName("valid_date")
  private String valid_date;
  /**
   * Unlike IdentityCardV2's int typeId, type_id is a string here, so numeric and quoted values
   * both map without a number parse.
   */
  @SerializedName("type_id")
  private String type_id;
  /**
   * card_sub_type is paired with cardSubTypeProb above, while card_type has no score.
   */
  @SerializedName("card_sub_type")
  private String card_sub_type;
  @SerializedName("card_type")
  private String card_type;
  @SerializedName("expire_warning")
  private String expire_warning;
  @SerializedName("back_expire_warning")
  private String back_expire_warning;
  /**
   * Nested object, null when "tampering" is missing.
   */
  @SerializedName("tampering")
  private Tampering tampering;
  /**
   * citizen_id and passport_no are fields separate from id, each with its own score.
   */
  @SerializedName("citizen_id")
  private String citizen_id;
  @SerializedName("passport_no")
  private String passport_no;
  /**
   * Kept as a raw string, like idProbs.
   */
  @SerializedName("passport_no_probs")
  private String passportNoProbs;
  @SerializedName("warning")
  private List<String> warning;
  @SerializedName("warning_msg")
  private List<String> warning_msg;
  /**
   * Kept under the name msg, which IdentityCardV2 renames to message.
   */
  @SerializedName("msg")
  private String msg;

  public String getBack_expire_warning() {
    return back_expire_warning;
  }

  /**
   * Returns 0 both for a sent zero and for a missing key.
   */
  public float getBirthDayProb() {
    return birthDayProb;
  }

  public float getBirthPlaceProb() {
    return birthPlaceProb;
  }

  /**
   * Getters for snake_case fields keep the underscore, as in getBirth_day.
   */
  public String getBirth_day() {
    return birth_day;
  }

  public String getBirth_place() {
    return birth_place;
  }

  public float getCardSubTypeProb() {
    return cardSubTypeProb;
  }

  public String getCard_sub_type() {
    return card_sub_type;
  }

  public String getCard_type() {
    return card_type;
  }

  public float getCitizenIdProb() {
    return citizenIdProb;
  }

  public String getCitizen_id() {
    return citizen_id;
  }

  public float getCodeNumberProb() {
    return codeNumberProb;
  }

  public String getCode_number() {
    return code_number;
  }

  public String getExpire_warning() {
    return expire_warning;
  }

  public String getGender() {
    return gender;
  }

  public float getGenderProb() {
    return genderProb;
  }

  public String getId() {
    return id;
  }

  public float getIdFakeProb() {
    return idFakeProb;
  }

  /**
   * This score is bound to "id_prob" and is 0 when the key is missing.
   */
  public float getIdProb() {
    return idProb;
  }

  public String getIdProbs() {
    return idProbs;
  }

  public float getIssueDateProb() {
    return issueDateProb;
  }

  public float getIssuePlaceProb() {
    return issuePlaceProb;
  }

  public String getIssue_date() {
    return issue_date;
  }

  public String getIssue_place() {
    return issue_place;
  }

  public String getMsg() {
    return msg;
  }

  public String getName() {
    return name;
  }

  public float getNameProb() {
    return nameProb;
  }

  public String getNationality() {
    return nationality;
  }

  public float getNationalityProb() {
    return nationalityProb;
  }

  public float getOriginLocationProb() {
    return originLocationProb;
  }

  public float getPassportNoProb() {
    return passportNoProb;
  }

  /**
   * Returns the raw passport_no_probs text, not the float from getPassportNoProb.
   */
  public String getPassportNoProbs() {
    return passportNoProbs;
  }

  public String getPassport_no() {
    return passport_no;
  }

  public float getRecentLocationProb() {
    return recentLocationProb;
  }

  /**
   * May be null; check before use.
   */
  public Tampering getTampering() {
    return tampering;
  }

  /**
   * Returns the type id as text, so compare it as a string, not as a number.
   */
  public String getType_id() {
    return type_id;
  }

  public float getValidDateProb() {
    return validDateProb;
  }

  public String getValid_date() {
    return valid_date;
  }

  /**
   * Returns the stored list itself, not a copy, or null when the key was absent.
   */
  public List<String> getWarning() {
    return warning;
  }

  public List<String> getWarning_msg() {
    return warning_msg;
  }

  public void setBack_expire_warning(String back_expire_warning) {
    this.back_expire_warning = back_expire_warning;
  }

  public void setBirthDayProb(float birthDayProb) {
    this.birthDayProb = birthDayProb;
  }

  public void setBirthPlaceProb(float birthPlaceProb) {
    this.birthPlaceProb = birthPlaceProb;
  }

  public void setBirth_day(String birth_day) {
    this.birth_day = birth_day;
  }

  public void setBirth_place(String birth_place) {
    this.birth_place = birth_place;
  }

  public void setCardSubTypeProb(float cardSubTypeProb) {
    this.cardSubTypeProb = cardSubTypeProb;
  }

  public void setCard_sub_type(String card_sub_type) {
    this.card_sub_type = card_sub_type;
  }

  public void setCard_type(String card_type) {
    this.card_type = card_type;
  }

  public void setCitizenIdProb(float citizenIdProb) {
    this.citizenIdProb = citizenIdProb;
  }

  public void setCitizen_id(String citizen_id) {
    this.citizen_id = citizen_id;
  }

  public void setCodeNumberProb(float codeNumberProb) {
    this.codeNumberProb = codeNumberProb;
  }

  public void setCode_number(String code_number) {
    this.code_number = code_number;
  }

  public void setExpire_warning(String expire_warning) {
    this.expire_warning = expire_warning;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setGenderProb(float genderProb) {
    this.genderProb = genderProb;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIdFakeProb(float idFakeProb) {
    this.idFakeProb = idFakeProb;
  }

  public void setIdProb(float idProb) {
    this.idProb = idProb;
  }

  public void setIdProbs(String idProbs) {
    this.idProbs = idProbs;
  }

  public void setIssueDateProb(float issueDateProb) {
    this.issueDateProb = issueDateProb;
  }

  public void setIssuePlaceProb(float issuePlaceProb) {
    this.issuePlaceProb = issuePlaceProb;
  }

  public void setIssue_date(String issue_date) {
    this.issue_date = issue_date;
  }

  public void setIssue_place(String issue_place) {
    this.issue_place = issue_place;
  }

  /**
   * Stores the text under msg only.
   */
  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNameProb(float nameProb) {
    this.nameProb = nameProb;
  }

  public void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public void setNationalityProb(float nationalityProb) {
    this.nationalityProb = nationalityProb;
  }

  public void setOriginLocationProb(float originLocationProb) {
    this.originLocationProb = originLocationProb;
  }

  public void setPassportNoProb(float passportNoProb) {
    this.passportNoProb = passportNoProb;
  }

  /**
   * Sets the string form, which is separate from the float that setPassportNoProb sets.
   */
  public void setPassportNoProbs(String passportNoProbs) {
    this.passportNoProbs = passportNoProbs;
  }

  public void setPassport_no(String passport_no) {
    this.passport_no = passport_no;
  }

  public void setRecentLocationProb(float recentLocationProb) {
    this.recentLocationProb = recentLocationProb;
  }

  /**
   * Stores the given reference, null included.
   */
  public void setTampering(Tampering tampering) {
    this.tampering = tampering;
  }

  /**
   * Any string is accepted, and no numeric check is made.
   */
  public void setType_id(String type_id) {
    this.type_id = type_id;
  }

  /**
   * No range check is made on the score; any float is kept.
   */
  public void setValidDateProb(float validDateProb) {
    this.validDateProb = validDateProb;
  }

  public void setValid_date(String valid_date) {
    this.valid_date = valid_date;
  }

  public void setWarning(List<String> warning) {
    this.warning = warning;
  }

  /**
   * Stores the list reference as given, so later changes to it show through getWarning_msg.
   */
  public void setWarning_msg(List<String> warning_msg) {
    this.warning_msg = warning_msg;
  }
}
