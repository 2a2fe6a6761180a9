/*
 * Helpers for comparing and describing service versions. Each version string is trimmed and handed
 * to Version.parse, which throws IllegalVersionException when it cannot parse the string.
 * toDMSResult turns the comparison of an installed and a target service into a broker result code.
 * The remaining methods pull ServiceInfo out of service XML and format it as localized text for
 * display.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceDefinition;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.workgroup.common.localization.LocalizationHelper;

import org.apache.commons.io.IOUtils;

/**
 * Performs flexible handling of service versions
 *
 */
public class ServiceVersionUtil {

  public static int compare(ServiceInfo s1, ServiceInfo s2) throws IllegalVersionException {
	  // Versions are trimmed before parsing, so surrounding whitespace in a stored version never
	  // affects the result.
	  Version v1 = Version.parse(s1.getVersion().trim());
	  Version v2 = Version.parse(s2.getVersion().trim());
	  return v1.compareTo(v2);
  }
  
  /**
   * 
   * @param s
   * @return boolean true if the version conforms to semantic versioning.
   */
  public static boolean validateConformance(ServiceInfo s) {
	  boolean valid = true;
	  
	  try {
		    // Only the parse outcome matters here; the parsed value is thrown away.
		    Version.parse(s.getVersion().trim());
	  } catch (IllegalVersionException ex) {
		  valid = false;
	  }
	  return valid;
  }
  
  public static void check(ServiceInfo s) throws IllegalVersionException {
    Version.parse(s.getVersion().trim());
  }
  
  
  /**
   * 
   * @param current
   * @param target
   * @return DMSResult describing how the current version relates to the target version
   */
  public static DMSResult toDMSResult(ServiceInfo current, ServiceInfo target) {
	  // A null current service means nothing is installed, which returns errNoServiceExists before
	  // any comparison is attempted.
	  DMSResult result = DMSResult.errNoServiceExists;
	  if(current == null)
		  return result;
	  
	  int diff = 0;
	  try {
		diff = ServiceVersionUtil.compare(current, target);
	  } catch (IllegalVersionException ex) {
		  // one of the versions does not conform to semantic versioning;
		  // if one is non-conformant, failure is returned.
		  result = DMSResult.errNonConformantVersionService;
		  return result;
	  }

	  if(diff == 0) {
		  result = DMSResult.errSameVersionServiceExists;
	  } else if(diff < 0) {
		  result = DMSResult.errLowerVersionServiceExists;
	  } else if(diff > 0) {
		  result = DMSResult.errHigherVersionServiceExists;
	  }
	  
	  return result;
  }

  public static ServiceInfo parseForServiceInfo(String svcXMLString) throws BadDMSXMLException {
	  ServiceInfo info = null;
	  XMLParser x = new XMLParser( svcXMLString );
	  ServiceDefinition sd = null;
	  Object o = x.getObject(); 
	  // Anything other than a ServiceDefinition, including a null result, leaves sd null and makes
	  // the method return null.
	  if ( o instanceof ServiceDefinition ) {
		  sd = (ServiceDefinition)o;
	  }
	  if(sd != null)
		  info = sd.getInfo();
	  return info;
  }
  
  /**
   * Format version info for output in UIs 
   * and other formats
   * 
   * @param serviceInfo ServiceInfo
   */
  public static StringBuilder getFormattedVersionInfo(ServiceInfo serviceInfo) {
	  // The UI name is used as is, while the ID, version and vendor are trimmed. The text starts
	  // with two line separators and puts each value in square brackets.
	  String verName = serviceInfo.getUIName();
	  String verID = serviceInfo.getName().trim();
	  String verStr = serviceInfo.getVersion().trim();
	  String verVendor = serviceInfo.getManufacturer().trim();
	  StringBuilder sb = new StringBuilder();
	  sb = sb.append(IOUtils.LINE_SEPARATOR)
			  .append(IOUtils.LINE_SEPARATOR)
			  .append(LocalizationHelper.getString("Upgrade version details") ).append(":").append(IOUtils.LINE_SEPARATOR)
			  .append(LocalizationHelper.getString("Name")).append(": [").append(verName).append("]").append(IOUtils.LINE_SEPARATOR)
			  .append(LocalizationHelper.getString("ID")).append(": [").append(verID).append("]").append(IOUtils.LINE_SEPARATOR)
			  .append(LocalizationHelper.getString("Version")).append(": [").append(verStr).append("]").append(IOUtils.LINE_SEPARATOR)
			  .append(LocalizationHelper.getString("Vendor")).append(": [").append(verVendor).append("]");
	  return sb;
  }
  
  
}
