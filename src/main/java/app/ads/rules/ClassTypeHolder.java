/*
 * Wraps a Class reference in a RequestBase built with the value 10.
 */
package app.ads.rules;

import app.request.RequestBase;

public final class ClassTypeHolder extends RequestBase{
	public final Class type;

	public ClassTypeHolder(Class type){
		super(10);

		this.type = type;
	}
}
