/*
 * Serializable holder for one person's details, filled from the form fields by
 * PersonInfoView.collectData.
 */
package app.pvi.person.form;

import java.io.Serializable;

public class PersonData implements Serializable {
    public String name;
    public String birthDay;
    public int gender = 1; //0: nữ; 1: nam
    public String idNumber;
    public String address;
    public boolean changed;
    public String phone;
    public String email;
}
