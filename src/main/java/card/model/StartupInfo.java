/*
 * Gson-mapped holder of a startup-information string read through getStartupInformation; equality,
 * hashing and toString depend on it alone, and with no constructor or setter it stays null unless
 * deserialization fills it.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Startup information.
 */
public class StartupInfo {

  @SerializedName("startup-information")
  private String startupInformation = null;


  public final String getStartupInformation() {
    return startupInformation;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so subclass instances never equal a StartupInfo.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
      StartupInfo heStartupInformation = (StartupInfo) o;
    return Objects.equals(this.startupInformation, heStartupInformation.startupInformation);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(startupInformation);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HE00003001 {\n");

    // Null prints as "null"; each newline gains four spaces so the value stays indented in the
    // block.
    sb.append("    startupInformation: ").append(startupInformation == null ? "null"
        : startupInformation.toString().replace("\n", "\n    ")).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
