package bean;

/** The answer of /goway/act/app/signin/byVideo; its caller reads only whether it succeeded. */
public class SignInResult {
}
