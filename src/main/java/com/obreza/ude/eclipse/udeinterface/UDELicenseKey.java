/*
 * Encodes and decodes 20-character license keys that pack a processor byte, a 24-bit Fad, a 32-bit
 * Feature, a version byte and an 18-bit check value into 95 bits. Each field is followed by a
 * parity bit. Every bit is placed at its index times a step from _Prime, modulo 95, and flipped on
 * odd indices. The bits are written as 19 base-32 characters, with the step's table index inserted
 * as character 7. CheckLicense reverses this and leaves the fields at 0 unless every parity bit
 * and the check value match.
 */
package com.obreza.ude.eclipse.udeinterface;

import java.util.Random;

public class UDELicenseKey
{

private byte                    _Processor  = 0;
private int                     _Fad        = 0;
private int                     _Feature    = 0;
private byte                    _Version    = 0;
private String                  _LicKey     = null;

private boolean                 _bKeyValid  = false;

private static final int        VERSION     = 0;
/**
 * Indexed by the key's character 7. Each entry is coprime with 95, so Inc*Idx mod 95 hits each of
 * the 95 bit positions exactly once.
 */
private static final int[]      _Prime      = {  7,   9,  11,  17,  23,  29,  31,  37  }; 


public UDELicenseKey()
{
}
            
/**
 * Key stays null and the fields stay 0 unless the key decodes and its check value matches.
 */
public UDELicenseKey(String Key)
{
    _bKeyValid = CheckLicense(Key);
    
    if (_bKeyValid){
        _LicKey = Key;
    }
}
  
/**
 * Sets the key as valid without decoding it back; the random step lets equal inputs yield
 * different keys.
 */
public UDELicenseKey(byte Processor, int Fad, int Feature, byte Version)
{
    _LicKey = CreateLicense(Processor, Fad, Feature, Version);
    
    _bKeyValid = true;
    
    _Processor = Processor;
    _Fad       = Fad;
    _Feature   = Feature;
    _Version   = Version;
} 



public boolean IsValid()
{
    return _bKeyValid;
}

public String Key()
{
    return(_LicKey); 
}

public byte Processor()
{
    return(_Processor); 
}

public int Fad()
{
    return(_Fad); 
}

public int Feature()
{
    return(_Feature); 
}

public byte Version()
{
    return(_Version); 
}


/**
 * Collects 20 characters whose Char2Val is not 255 and skips all others, such as separators. The
 * string ending, or a NUL, before 20 are found makes the key invalid. Character 7 holds the step
 * index; the others fill Buf five bits each. The decoded values overwrite this object's fields.
 */
public boolean CheckLicense(String Key)
{
    boolean RetVal  = true;
    byte[]  Buf     = new byte[19];
    
    int     iCnt    = 0;
    int     KCnt    = 0;
    int     Inc     = 0;
    int     Seven   = 0;
    
    while (iCnt < 20){
        if (KCnt >= Key.length() || Key.charAt(KCnt) == 0x00){
            RetVal = false;
            break;
        }
        int Val;
        if (255 != (Val = Char2Val(Key.charAt(KCnt)))){
            if (7 == iCnt){
                Inc = Val;
                Seven = 1;
            } 
            else {
                // iCnt - Seven closes the gap left by character 7, so key characters 8 to 19
                // become buffer characters 7 to 18.
                SetChar(iCnt - Seven, Buf, Key.charAt(KCnt));
            }
            iCnt++;                   
        }
        KCnt++;            
    }

    if (RetVal){
        // Only step indexes 0 to 7 pass; a value such as 'A' (10) rejects the key.
        if (Inc >> 3 != 0){
            RetVal  = false;
        }
        else {
            Inc     = Inc & 7;
            Inc     = _Prime[Inc];
            int[]   Val = new int[1];
            
            // Ranges must match CreateLicenseCore: bits 0-7, 9-32, 34-65, 67-74 and 76-93 hold
            // values, and the bit at each upper bound is that value's parity.
            RetVal = GetVal(0, 8, Buf, Inc, Val);
            if (RetVal){
                _Processor = (byte)Val[0];
                RetVal = GetVal(9, 33, Buf, Inc, Val);
                if (RetVal){
                    _Fad = Val[0];
                    RetVal = GetVal(34, 66, Buf, Inc, Val);
                    if (RetVal){
                        _Feature = Val[0];
                        RetVal = GetVal(67, 75, Buf, Inc, Val);
                        if (RetVal){
                            _Version = (byte)Val[0];
                            RetVal = GetVal(76, 94, Buf, Inc, Val);
                            if (RetVal){
                                // The last field must equal the check value recomputed from the
                                // four decoded fields.
                                if (Val[0] != CalcCrc(_Processor, _Fad,  _Feature,  _Version)){
                                    RetVal = false;
                                }
                            }
                        }
                    }
                }    
            }
        }
    }

    // On failure every field is reset to 0, including fields decoded before the failing step.
    if (!RetVal){
        _Processor = 0;
        _Fad       = 0;
        _Feature   = 0;
        _Version   = 0;
    }
    
    return RetVal;
} 

public String CreateLicense(byte Processor, int Fad, int Feature, byte Version)
{
    Random rnd = new Random();
    return CreateLicenseCore(Processor, Fad, Feature, Version, rnd.nextInt()); 
} 

/**
 * Only the low three bits of uiSeed pick the step, and index 0 becomes 7, so created keys never
 * have '0' as character 7. For example, seed 12 gives index 4 and step 23.
 */
private String CreateLicenseCore(byte Processor, int Fad, int Feature, byte Version, int uiSeed)
{
    byte[]  Buf     = new byte[19];
    byte[]  KeyBuf  = new byte[21];
    int     Seven   = 0;
    int     tInc    = uiSeed & 7;
    
    if (tInc == 0){
        tInc = 7;
    }
    
    int     Inc     = _Prime[tInc];

    SetVal(0, 8, Buf, Inc, Processor);
    SetVal(9, 33, Buf, Inc, Fad);
    SetVal(34, 66, Buf, Inc, Feature);
    SetVal(67, 75, Buf, Inc, Version);
    
    SetVal(76, 94, Buf, Inc, CalcCrc(Processor, Fad, Feature, Version));

    // Builds 20 characters: position 7 is the step index, and the others are read from Buf five
    // bits at a time.
    for (int i = 0; i < 20; i++){
        if (i == 7){
            KeyBuf[7] = Val2Char(tInc);
            Seven = 1;
        } 
        else {
            KeyBuf[i] = GetChar(i - Seven, Buf);
        }
    }
    // NUL terminator, so the string has 21 chars; CheckLicense stops reading at it.
    KeyBuf[20] = 0;
    
    return new String(KeyBuf);
} 


/**
 * XORs the processor, the version and two 18-bit masked slices each of Fad and Feature, matching
 * the width of the 18-bit check field.
 */
private int CalcCrc(byte Processor, int Fad, int Feature, byte Version)
{
	return (Processor ^ (Fad & 0x3FFFF) ^ ((Fad >> 6) & 0x3FFFF) ^ (Feature & 0x3FFFF) ^ ((Feature >> 14) & 0x3FFFF) ^ Version);
}


/**
 * True when the parity of the set bits among all 32 bits of Val equals Bit; e.g. Val 6 has two set
 * bits, so it matches Bit 0.
 */
private boolean CheckBit(int Val, int Bit)
{
    int Parity = 0;
    
    for (int i = 0; i < 32; i++){
        Parity += (Val >> i) & 1;
	}
    
	Parity &= 1;
	
    if (Parity == Bit){
        return true;    
    }
    
	return false;
}


/**
 * Maps a logical bit index to its stored position. For example, Inc 7 and Idx 20 give 140 % 95 =
 * 45, which is byte 5, shift 2.
 */
private int Idx2iIdx(int Idx, int Inc)
{	
    int RetVal = ((Inc * Idx) % 95);
    	
    return RetVal;
}


/**
 * Reads bits Idx to To-1 most significant first into Val[0], then checks the bit at To as their
 * parity.
 */
private boolean GetVal(int Idx, int To, byte[] Buf, int Inc, int[] Val)
{
	Val[0] = 0;

    for (; Idx < To; Idx++){
    	Val[0] <<= 1;
    	Val[0] |= GetBit(Idx, Buf, Inc);
    }
	
	int iBit = GetBit(Idx, Buf, Inc);
	
	return CheckBit(Val[0], iBit);
}


/**
 * XOR with Idx undoes the flip that SetBit applies on odd indices.
 */
private int GetBit(int Idx, byte[] Buf, int Inc)
{
    int iIdx = Idx2iIdx(Idx, Inc);

    return (( Buf[iIdx / 8] >> (7 - (iIdx % 8))) ^ Idx) & 1;
}


/**
 * Stores the low five bits of Char's value at bit offset Idx*5, in a 16-bit window of byte Idx*5/8
 * and the next byte. For example, Idx 1 is offset 5; (5+5)%8 = 2, so the value shifts left 6 into
 * the low 3 bits of byte 0 and the top 2 of byte 1. When the bits fit in one byte, as for Idx 0,
 * the extra shift by 8 moves them into that byte's half. Unknown chars store 0.
 */
void SetChar(int Idx, byte[] Buf, char Char)
{
    Idx *= 5;
	int  Val = Char2Val(Char);
	if (255 == Val){
        Val = 0;
    }

	Val <<= 8 - ((Idx + 5) % 8);
	int Mask = 0x1F << 8 - ((Idx + 5) % 8);
	
	if ((Idx / 8) == ((Idx + 5) / 8)){
		Val <<= 8;
		Mask <<= 8;
	}
    
	int iCurrIndex =((Buf[(Idx / 8) + 1] & ~Mask) | (Val & Mask));
	
	Buf[(Idx / 8) + 1] = (byte)iCurrIndex;
	Val  >>= 8;
	Mask >>= 8;
    
	iCurrIndex =((Buf[(Idx / 8)] & ~Mask) | (Val & Mask));

	Buf[(Idx / 8)] = (byte)iCurrIndex;
}


/**
 * Digits give 0-9 and uppercase letters 10-35; anything else gives 255, which callers treat as not
 * part of the key.
 */
private int Char2Val(char Char)
{
	int RetVal = 255;
	
	if (('0' <= Char) && ('9' >= Char)){
		RetVal = Char - '0';
	}
	else if (('A' <= Char) && ('Z' >= Char)){
		RetVal = Char - 'A' + 10;
	}
    else if (('a' <= Char) && ('z' >= Char)){
        RetVal = Char - 'A' + 10;
    }	
	return RetVal;
}


/**
 * Writes the low To-Idx bits of Val most significant first, then writes the parity of all 32 bits
 * of Val at position To.
 */
private void SetVal(int Idx, int To, byte[] Buf, int Inc, int Val)
{
	for (; Idx < To; Idx++){
		SetBit(Idx, Buf, Inc, (Val >> (To - Idx - 1)) & 1);
	}
	
	if (CheckBit(Val, 1)){
		SetBit(Idx, Buf, Inc, 1);	
	}
    else {
		SetBit(Idx, Buf, Inc, 0);	
	}
}


/**
 * Bit positions count from the most significant bit of each byte. Val is flipped when Idx is odd,
 * and only bit iBit of the target byte changes.
 */
private void SetBit(int Idx, byte[] Buf, int Inc, int Val)
{
	int iIdx    = Idx2iIdx(Idx, Inc);
    int iByte;
    int iBit;
    
	if (iIdx == 0){
        iByte = 0;
        iBit  = 7;
    }
    else{
    	iByte = iIdx / 8;
        iBit  = 7 - (iIdx % 8);
	}
    
	Val  =(Val ^ (Idx & 1));
	Val <<= iBit;
    
	int CurrIndex = ((Buf[iByte] & ~(1 << iBit)) | Val);

	Buf[iByte] = (byte)(CurrIndex & 0xFF);

}


/**
 * Reverse of SetChar: reads five bits at offset IdxIn*5, and reads the next byte too only when the
 * bits cross a byte boundary. For example, IdxIn 1 joins bytes 0 and 1, shifts right 6 and masks
 * with 0x1F.
 */
private byte GetChar(int IdxIn, byte[] Buf)
{
    int Idx = IdxIn * 5;
	int iBaseIndex = Idx / 8;
    
	int Val = ((int)Buf[iBaseIndex] & 0xFF);
	if (iBaseIndex != ((Idx + 5) / 8)){
        Val <<= 8;
        int Val1= ((int)Buf[iBaseIndex + 1] & 0xFF);
        Val |= Val1;
    }
    
    Val = (Val >> (8 - ((Idx + 5) % 8))) & 0x1F;
    
    byte bRetVal=Val2Char(Val);
	
    return bRetVal;
}


/**
 * 0-9 become digits and 10-31 become 'A' to 'V'; any other value becomes '#'.
 */
private byte Val2Char(int Val)
{
	int RetVal = '#';
	
	if (10 > Val){
		RetVal = Val + '0';
	}
	else if (32 > Val){
		RetVal = Val + 'A' - 10;
	}
    
	return (byte)(RetVal& 0xff);
}

}
