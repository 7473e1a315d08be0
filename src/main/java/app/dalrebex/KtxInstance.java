/*
 * Holds one instance, built in the static initializer; the private constructor blocks others.
 */
package app.dalrebex;

import annotations.NotNull;

public final class KtxInstance {
  @NotNull
  public static final KtxInstance INSTANCE;
  
  private KtxInstance() {
  }
  
  static {
    KtxInstance instance = new KtxInstance();
    INSTANCE = instance;
  }
}
