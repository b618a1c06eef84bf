/*
 * GSON MODEL OF A CONTRACT-EXISTENCE CHECK RESULT. EACH FIELD IS FILLED FROM THE JSON KEY IN ITS
 * @SerializedName, AND A KEY MISSING FROM THE JSON LEAVES THE FIELD NULL.
 * CheckContractSuccessHandler STORES ONE IN InputData BEFORE THAT INPUT IS SERIALIZED FOR THE
 * CONTRACT SCREEN. equals, hashCode AND toString EACH WALK THE SAME SIX FIELDS IN THE SAME ORDER,
 * SO A NEW FIELD MUST BE ADDED TO ALL THREE
 */
package vnpt.it3.sdk.seldavan.data.model;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class CheckExistContract
{
    @SerializedName("contractExist")
    private Boolean contractExist;

    @SerializedName("contractId")
    private String contractId;

    @SerializedName("contractStatus")
    private String contractStatus;

    @SerializedName("signForm")
    private ArrayList<String> signForm = null;

    @SerializedName("url")
    private String url;

    @SerializedName("sdt")
    private String sdt;

    /**
     * equals CALLS THIS ON THE OTHER OBJECT. A SUBCLASS THAT OVERRIDES IT TO ACCEPT ONLY ITS OWN
     * TYPE THEREFORE REFUSES EQUALITY FROM BOTH SIDES, WHICH KEEPS equals SYMMETRIC
     */
    public boolean canEqual(final Object other)
    {
        return other instanceof CheckExistContract;
    }

    public boolean equals(final Object o)
    {
        if(o == this)
            return true;
        if(!(o instanceof CheckExistContract))
            return false;
        final CheckExistContract other = (CheckExistContract) o;
        // ASKS THE OTHER SIDE AS WELL AS THIS ONE, SO x.equals(y) AND y.equals(x) GIVE THE SAME
        // ANSWER WHEN ONE IS A SUBCLASS
        if(!other.canEqual((Object) this))
            return false;
        final Object this$contractExist = this.getContractExist();
        final Object other$contractExist = other.getContractExist();
        // EACH FIELD IS COMPARED NULL-SAFELY: TWO NULLS MATCH, BUT A NULL AND A VALUE DO NOT. THE
        // FIRST MISMATCH RETURNS false WITHOUT CHECKING LATER FIELDS
        if(this$contractExist == null ? other$contractExist != null : !this$contractExist.equals(other$contractExist))
            return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if(this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$contractStatus = this.getContractStatus();
        final Object other$contractStatus = other.getContractStatus();
        if(this$contractStatus == null ? other$contractStatus != null : !this$contractStatus.equals(other$contractStatus))
            return false;
        final Object this$signForm = this.getSignForm();
        final Object other$signForm = other.getSignForm();
        // signForm IS COMPARED WITH ArrayList.equals, SO THE SAME FORMS IN A DIFFERENT ORDER MAKE
        // THE OBJECTS UNEQUAL
        if(this$signForm == null ? other$signForm != null : !this$signForm.equals(other$signForm))
            return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if(this$url == null ? other$url != null : !this$url.equals(other$url))
            return false;
        final Object this$sdt = this.getSdt();
        final Object other$sdt = other.getSdt();
        if(this$sdt == null ? other$sdt != null : !this$sdt.equals(other$sdt))
            return false;
        return true;
    }

    /**
     * RETURNS THE BOXED VALUE, WHICH IS NULL WHEN THE JSON HAD NO contractExist KEY; UNBOXING THAT
     * NULL TO boolean THROWS NullPointerException
     */
    public Boolean getContractExist()
    {
        return this.contractExist;
    }

    public String getContractId()
    {
        return this.contractId;
    }

    public String getContractStatus()
    {
        return this.contractStatus;
    }

    public String getSdt()
    {
        return this.sdt;
    }

    /**
     * RETURNS THE STORED LIST ITSELF, SO A CHANGE MADE THROUGH IT ALSO CHANGES THIS OBJECT'S
     * EQUALITY AND HASH
     */
    public ArrayList<String> getSignForm()
    {
        return this.signForm;
    }

    public String getUrl()
    {
        return this.url;
    }

    /**
     * STARTS AT 1 AND, FOR EACH FIELD, MULTIPLIES BY 59 AND ADDS THE FIELD'S HASH, OR 43 IF THE
     * FIELD IS NULL. WITH ALL SIX FIELDS NULL THE STEPS GIVE 102, 6061, 357642, 21100921,
     * 1244954382, THEN 437864549 AFTER THE LAST MULTIPLY WRAPS AROUND IN int ARITHMETIC WITHOUT
     * ANY ERROR
     */
    public int hashCode()
    {
        int result = 1;
        final Object $contractExist = this.getContractExist();
        result = result * 59 + ($contractExist == null ? 43 : $contractExist.hashCode());
        final Object $contractId = this.getContractId();
        result = result * 59 + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $contractStatus = this.getContractStatus();
        result = result * 59 + ($contractStatus == null ? 43 : $contractStatus.hashCode());
        final Object $signForm = this.getSignForm();
        result = result * 59 + ($signForm == null ? 43 : $signForm.hashCode());
        final Object $url = this.getUrl();
        result = result * 59 + ($url == null ? 43 : $url.hashCode());
        final Object $sdt = this.getSdt();
        result = result * 59 + ($sdt == null ? 43 : $sdt.hashCode());
        return result;
    }

    public void setContractExist(final Boolean contractExist)
    {
        this.contractExist = contractExist;
    }

    public void setContractId(final String contractId)
    {
        this.contractId = contractId;
    }

    public void setContractStatus(final String contractStatus)
    {
        this.contractStatus = contractStatus;
    }

    public void setSdt(final String sdt)
    {
        this.sdt = sdt;
    }

    public void setSignForm(final ArrayList<String> signForm)
    {
        this.signForm = signForm;
    }

    public void setUrl(final String url)
    {
        this.url = url;
    }

    /**
     * PRINTS EVERY FIELD, url AND sdt INCLUDED, WITH NULL FIELDS SHOWN AS null
     */
    public String toString()
    {
        return "CheckExistContract(contractExist=" + this.getContractExist() + ", contractId=" + this.getContractId() + ", contractStatus=" + this.getContractStatus() + ", signForm=" + this.getSignForm() + ", url=" + this.getUrl() + ", sdt=" + this.getSdt() + ")";
    }
}
