package org.syterex.metrics;

/**
 * Exception to be thrown when an error occurs while instantiating a metric.
 * 
 */
public class MetricInstantiationException extends Exception {

	/**
	 * Kept so getMessage returns exactly the string given to the constructor.
	 */
	private String message;

	/**
	 * @param message
	 *            information describing the error that occurred
	 */
	public MetricInstantiationException(String message) {
		super(message);

		this.message = message;
	}

	@Override
	public String getMessage() {
		return this.message;
	}

}
