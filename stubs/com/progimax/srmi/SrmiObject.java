// Small working replacement, in stubs/, for the maker's SRMI library.
package com.progimax.srmi;

import java.io.Serializable;

/**
 * Base of everything sent to an SRMI service.
 */
public class SrmiObject implements Serializable {

  private static final long serialVersionUID = 1L;

}
