/*
 * Generic response envelope: the payload arrives under the JSON key object, and message, status,
 * statusCode and error are inherited from ErrorResponse.
 */
package vnpt.it3.sdk.seldavan.data.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper makes the inherited error fields part of equals and hashCode.
 */
@Getter @Setter @EqualsAndHashCode(callSuper = true)
@ToString
public class BaseResponse<T> extends ErrorResponse implements Serializable {
  /**
   * Gson can only give T its real type when it is handed the full parameterized type, for example
   * through a TypeToken.
   */
  @SerializedName("object") private T object;
}
