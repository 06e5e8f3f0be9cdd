/*
 * Adds nothing to AppResponse and only gives complaint saves their own type.
 */
package nl.valsaro.cne.model.net;

public class ComplaintSaveResponse extends AppResponse
{
}
