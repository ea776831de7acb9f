package kr.co.velvinix.truebotcontroller.model.dto.receive;

/**
 * Server reply to a device registration. RegisterCallback reads resultCode: negative codes are
 * errors, 1 is newly registered and 2 already registered.
 */
public class TrueTrueResponseDTO {
    public int resultCode;
}
