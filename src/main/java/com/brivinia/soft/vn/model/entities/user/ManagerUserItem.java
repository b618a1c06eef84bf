/*
 * Holds a full name, email, phone number and department as Strings, with value equality and a
 * matching hash over all four fields. It implements Serializable so instances can be written with
 * Java serialization, and every field stays mutable through setters.
 */
package com.brivinia.soft.vn.model.entities.user;

public class ManagerUserItem implements java.io.Serializable {
    private String department;
    private String email;
    private String fullname;
    private String phone_number;

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject
     * ManagerUserItem keeps a.equals(b) and b.equals(a) in agreement.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof ManagerUserItem;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ManagerUserItem)) {
            return false;
        }
        ManagerUserItem managerUserItem = (ManagerUserItem) obj;
        if (!managerUserItem.canEqual(this)) {
            return false;
        }
        // Fields are compared in the order fullname, email, phone_number, department, and the
        // first mismatch returns false; two nulls count as equal, and department decides the final
        // result.
        String fullname = getFullname();
        String otherFullname = managerUserItem.getFullname();
        if (fullname == null ? otherFullname != null : !fullname.equals(otherFullname)) {
            return false;
        }
        String email = getEmail();
        String otherEmail = managerUserItem.getEmail();
        if (email == null ? otherEmail != null : !email.equals(otherEmail)) {
            return false;
        }
        String phone_number = getPhone_number();
        String otherPhone_number = managerUserItem.getPhone_number();
        if (phone_number == null ? otherPhone_number != null : !phone_number.equals(otherPhone_number)) {
            return false;
        }
        String department = getDepartment();
        String otherDepartment = managerUserItem.getDepartment();
        if (department == null) {
            if (otherDepartment == null) {
                return true;
            }
        } else if (department.equals(otherDepartment)) {
            return true;
        }
        return false;
    }

    public String getDepartment() {
        return this.department;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFullname() {
        return this.fullname;
    }

    public String getPhone_number() {
        return this.phone_number;
    }

    public int hashCode() {
        String fullname = getFullname();
        // Starts from 59 plus the fullname hash (43 for null), then for each later field
        // multiplies by 59 and adds that field's hash; with all four fields null this gives 102,
        // 6061, 357642 and finally 21100921.
        int result = (fullname == null ? 43 : fullname.hashCode()) + 59;
        String email = getEmail();
        int result2 = (result * 59) + (email == null ? 43 : email.hashCode());
        String phone_number = getPhone_number();
        int result3 = (result2 * 59) + (phone_number == null ? 43 : phone_number.hashCode());
        String department = getDepartment();
        return (result3 * 59) + (department != null ? department.hashCode() : 43);
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String toString() {
        // Prints all four fields through their getters, with null fields shown as the text null.
        return "ManagerUserItem(fullname=" + getFullname() + ", email=" + getEmail() + ", phone_number=" + getPhone_number() + ", department=" + getDepartment() + ")";
    }
}
