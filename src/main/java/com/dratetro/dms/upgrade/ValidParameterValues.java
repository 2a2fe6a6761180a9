package com.dratetro.dms.upgrade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * For delivering parameter values that depend on the service.
 * 
 *
 */
public class ValidParameterValues implements IDefaultParameterValue, IValidParameterValues {

	/**
	 * Values come from properties named service.parameter1, service.parameter2 and so on, or from
	 * parameter1, parameter2 and so on for all services.
	 */
	protected final static Logger s_logger = Logger.getLogger( ValidParameterValues.class.getPackage().getName() );

	// Loaded lazily from parameters.properties
	private Properties _paramProperties = null;
	
	private Map <String, String> defaultValues = new HashMap<String, String>();
	
    public ValidParameterValues() {
        // This fixed default wins over any value in the properties file, whatever the service.
        defaultValues.put("RetryPriority", "50");
    }
	
    @Override
    public String defaultParameterValue(String serviceName, String parameterName) {
        String value = defaultValues.get(parameterName);
        if (value == null) {
            // An empty string means there is neither a fixed default nor a listed value.
            value = "";
            Vector <String> values = this.validParameterValues(serviceName, parameterName);
            if (!values.isEmpty()) {
                // The first listed value is the default.
                value = values.elementAt(0);
            }
        }
        s_logger.fine("defaultParameterValue returning###" + value + "###");
        return value;
    }

	@Override
	public Vector < String > validParameterValues( String servName, String paramName ) {
		return validParameterValues( getParameters(), servName, paramName);
	}
	
	/**
	 * Find valid string values for a parameter for the given service and parameter name.
	 * 
	 * @param paramProperties The properties that determine valid parameter values.
	 * @param servName The name of the Media services service.
	 * @param paramName The name of the parameter for which to find string values. 
	 * @return A vector of string values valid for the inputs.
	 */
	public Vector <String> validParameterValues( Properties paramProperties, String servName, String paramName) {
		Vector <String> values = new Vector <String>();
		String val = null;
		int j = 0;
		
		String fullPropertyName = null;
		
		// The service-specific property takes precedence:
		
		if ( paramProperties.getProperty( servName+"."+paramName+"1" ) != null ) {
			fullPropertyName = servName+"."+paramName;
		} else if ( paramProperties.getProperty( paramName+"1" ) != null ) {
			fullPropertyName = paramName;
		}
		
		if (fullPropertyName == null) {
			return values;
		}
		
		j = 1;
		// Stops at the first missing index. For example, with Codec1, Codec2 and Codec4 only two
		// values are returned.
		do {
			val = paramProperties.getProperty( fullPropertyName + j );
			if ( val != null ) {
				values.add( val );	
				j++;
			}
		} while ( null != val );
		
		return values;
	}

	/**
	 * Loads once per instance. A missing or unreadable file still stores an empty set, so it is
	 * never retried.
	 */
	private synchronized Properties getParameters() {
		if ( _paramProperties == null ) {
			_paramProperties = loadProperties();
		}
		return _paramProperties;
	}

	private Properties loadProperties() {
		Properties paramProperties = new Properties();
		
		// Look in the working directory first
		File f = new File("parameters.properties");
		
		// Relative paths depend on the working directory; the last place tried is a fixed absolute
		// path.
		if (!f.exists()) {
			// Then in the jar directory
			f = new File("jar/parameters.properties");
			
			if (!f.exists()) {
				// Then in the build directory
				f = new File("/workgroups/java/common/build/parameters.properties");
			}
		}


		if (f.exists()) {
			try (FileInputStream in = new FileInputStream(f)) {
				paramProperties.load( in );
			} catch (IOException e) {
				System.out.println(e.getMessage());
			}
		} else {
			System.out.println("File: parameters.properties not found");
		}
		return paramProperties;
	}
}
