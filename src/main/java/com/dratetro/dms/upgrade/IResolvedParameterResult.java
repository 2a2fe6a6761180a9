package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.Profile;

/**
 * This class is responsible for recording the details of each parameter 
 * in a profile that was resolved.
 *
 */
public interface IResolvedParameterResult {
	/**
	 * toOutCome maps stored integers by ordinal, so reordering these constants changes how stored
	 * outcomes are read back.
	 */
	public enum OutCome {
		NONE("NONE"),
		INSERTED("INSERTED"), 
		UPDATED("UPDATED"), 
		DELETED("DELETED");
		
	    private String name;
	    
		private OutCome(String name) {
			this.name = name;
		}
		
		/**
		 * Returns the constant name, which matches the name field.
		 */
		public String toString() {
			return name();
	    }
		
		/**
		 * Unknown values fall back to NONE. For example, 2 gives UPDATED and 7 gives NONE.
		 */
		public static OutCome toOutCome(int i) {
			for (OutCome current : OutCome.values()) {
	            if (current.ordinal() == i) {
	                return current;
	            }
	        }
	        return OutCome.NONE;
		}
	};

	public void resolvedParameter(Profile profile, 
			Parameter parameter, 
			String subJobID, 
			OutCome outCome);
	public void commit(Profile profile);
	
	}
