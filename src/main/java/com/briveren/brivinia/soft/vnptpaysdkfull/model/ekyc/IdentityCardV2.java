/*
 * Maps the result of reading an identity card through Gson. Text values such as name, birth_day
 * and issue_place are each paired with a float score read from a "_prob" key. It also holds card
 * type ids, expiry warnings, a nested Tampering object, warning lists and a message. Missing float
 * and int keys leave 0 and missing strings and lists leave null, so a 0 score cannot be told apart
 * from an absent one. Getters return the stored references and setters store the given ones as
 * they are, with no copying or checks.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdentityCardV2 {
  /**
   * Kept as raw string text, unlike the float scores that follow; nothing here parses it.
   */
  @SerializedName("id_probs")
  private String idProbs;
  /**
   * A score of its own, not paired with any text field below.
   */
  @SerializedName("id_fake_prob")
  private float idFakeProb;
  /**
   * The score for the "id" value is read from "citizen_id_prob", not from an "id_prob" key as
   * PassportV2 does.
   */
  @SerializedName("citizen_id_prob")
  private float citizenIdProb;
  @SerializedName("name_prob")
  private float nameProb;
  @SerializedName("birth_day_prob")
  private float birthDayProb;
  @SerializedName("gender_prob")
  private float genderProb;
  @SerializedName("nationality_prob")
  private float nationalityProb;
  @SerializedName("recent_location_prob")
  private float recentLocationProb;
  @SerializedName("origin_location_prob")
  private float originLocationProb;
  @SerializedName("issue_date_prob")
  private float issueDateProb;
  @SerializedName("issue_place_prob")
  private float issuePlaceProb;
  @SerializedName("valid_date_prob")
  private float validDateProb;
  /**
   * The explicit null matches Java's default. The list stays null when the key is absent and
   * otherwise holds one Float per JSON array element.
   */
  @SerializedName("issue_date_probs")
  private List<Float> issueDateProbs = null;
  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;
  @SerializedName("gender")
  private String gender;
  @SerializedName("recent_location")
  private String recentLocation;
  @SerializedName("birth_day")
  private String birthDay;
  @SerializedName("origin_location")
  private String originLocation;
  @SerializedName("nationality")
  private String nationality;
  @SerializedName("issue_date")
  private String issueDate;
  @SerializedName("issue_place")
  private String issuePlace;
  @SerializedName("valid_date")
  private String validDate;
  /**
   * typeId and backTypeId are ints here, while PassportV2 keeps type_id as a string, so a
   * non-numeric value fails the parse of this object.
   */
  @SerializedName("type_id")
  private int typeId;
  @SerializedName("back_type_id")
  private int backTypeId;
  @SerializedName("card_type")
  private String cardType;
  /**
   * The snake_case Java names keep the JSON spelling, so their getters, such as getExpire_warning,
   * carry the underscore.
   */
  @SerializedName("expire_warning")
  private String expire_warning;
  @SerializedName("back_expire_warning")
  private String back_expire_warning;
  /**
   * Parsed as a nested Tampering object, and null when the key is missing.
   */
  @SerializedName("tampering")
  private Tampering tampering;
  /**
   * warning and warning_msg are separate lists, and no code here ties their sizes or order
   * together.
   */
  @SerializedName("warning")
  private List<String> warning;
  @SerializedName("warning_msg")
  private List<String> warning_msg;
  /**
   * The Java field message binds to the JSON key "msg", while PassportV2 keeps the name msg.
   */
  @SerializedName("msg")
  private String message;

  public int getBackTypeId() {
    return backTypeId;
  }

  public String getBack_expire_warning() {
    return back_expire_warning;
  }

  public String getBirthDay() {
    return birthDay;
  }

  public float getBirthDayProb() {
    return birthDayProb;
  }

  public String getCardType() {
    return cardType;
  }

  public float getCitizenIdProb() {
    return citizenIdProb;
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

  public String getIdProbs() {
    return idProbs;
  }

  public String getIssueDate() {
    return issueDate;
  }

  public float getIssueDateProb() {
    return issueDateProb;
  }

  /**
   * Returns the stored list itself, so changes made through it show in this object; it may be
   * null.
   */
  public List<Float> getIssueDateProbs() {
    return issueDateProbs;
  }

  public String getIssuePlace() {
    return issuePlace;
  }

  public float getIssuePlaceProb() {
    return issuePlaceProb;
  }

  public String getMessage() {
    return message;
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

  public String getOriginLocation() {
    return originLocation;
  }

  public float getOriginLocationProb() {
    return originLocationProb;
  }

  public String getRecentLocation() {
    return recentLocation;
  }

  public float getRecentLocationProb() {
    return recentLocationProb;
  }

  /**
   * May be null; check before reading its members.
   */
  public Tampering getTampering() {
    return tampering;
  }

  public int getTypeId() {
    return typeId;
  }

  public String getValidDate() {
    return validDate;
  }

  public float getValidDateProb() {
    return validDateProb;
  }

  /**
   * Returns the stored list, not a copy, and null when the JSON had no "warning" key.
   */
  public List<String> getWarning() {
    return warning;
  }

  public List<String> getWarning_msg() {
    return warning_msg;
  }

  public void setBackTypeId(int backTypeId) {
    this.backTypeId = backTypeId;
  }

  public void setBack_expire_warning(String back_expire_warning) {
    this.back_expire_warning = back_expire_warning;
  }

  public void setBirthDay(String birthDay) {
    this.birthDay = birthDay;
  }

  public void setBirthDayProb(float birthDayProb) {
    this.birthDayProb = birthDayProb;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  public void setCitizenIdProb(float citizenIdProb) {
    this.citizenIdProb = citizenIdProb;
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

  public void setIdProbs(String idProbs) {
    this.idProbs = idProbs;
  }

  public void setIssueDate(String issueDate) {
    this.issueDate = issueDate;
  }

  public void setIssueDateProb(float issueDateProb) {
    this.issueDateProb = issueDateProb;
  }

  /**
   * Stores the given list reference, so later changes to that list show through getIssueDateProbs.
   */
  public void setIssueDateProbs(List<Float> issueDateProbs) {
    this.issueDateProbs = issueDateProbs;
  }

  public void setIssuePlace(String issuePlace) {
    this.issuePlace = issuePlace;
  }

  public void setIssuePlaceProb(float issuePlaceProb) {
    this.issuePlaceProb = issuePlaceProb;
  }

  public void setMessage(String message) {
    this.message = message;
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

  public void setOriginLocation(String originLocation) {
    this.originLocation = originLocation;
  }

  public void setOriginLocationProb(float originLocationProb) {
    this.originLocationProb = originLocationProb;
  }

  public void setRecentLocation(String recentLocation) {
    this.recentLocation = recentLocation;
  }

  public void setRecentLocationProb(float recentLocationProb) {
    this.recentLocationProb = recentLocationProb;
  }

  public void setTampering(Tampering tampering) {
    this.tampering = tampering;
  }

  /**
   * No range check is made; any int is accepted.
   */
  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public void setValidDate(String validDate) {
    this.validDate = validDate;
  }

  public void setValidDateProb(float validDateProb) {
    this.validDateProb = validDateProb;
  }

  public void setWarning(List<String> warning) {
    this.warning = warning;
  }

  /**
   * Stores the list reference as given, null included.
   */
  public void setWarning_msg(List<String> warning_msg) {
    this.warning_msg = warning_msg;
  }
}
