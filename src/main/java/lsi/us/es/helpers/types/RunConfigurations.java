/*
 * Keeps one shared timeout in static state, which any caller can read or replace.
 */
package lsi.us.es.helpers.types;

public class RunConfigurations {
	
	private final static Integer defaultTimeout = 60000;
	private static Integer timeout;

	public static Integer getTimeout(){
		return RunConfigurations.timeout;
	}
	public static void setTimeout(Integer nTimeout){
		RunConfigurations.timeout = nTimeout;
	}
	static {
		// Runs at class load, before first use.
		RunConfigurations.timeout = RunConfigurations.defaultTimeout;
	}
}
