/*
 * Evaluates one long, fixed network of bitwise operations over the fields of a zzca object, which
 * is handed to the constructor and kept for the object's lifetime. Each call to a reads and
 * rewrites dozens of those fields in place, so the zzca carries results from one call into the
 * next. The same fields are seen by any other code that holds the same reference. Fields double as
 * scratch space and are overwritten many times within a call, which makes the exact statement
 * order part of the result. Only AND, OR, XOR and NOT appear, so every bit position is computed
 * independently of its neighbours.
 */
package com.google.android.gms.internal;

/**
 * Keeps no state of its own beyond the one zzca reference. Two instances built around the same
 * zzca therefore update the same fields, and the combined effect of their calls depends on the
 * order in which they run.
 */
final class iu implements ik {
    /**
     * Set once by the constructor and not reassigned anywhere in this class. Every statement in a
     * goes through it, so handing a different object between calls would start the circuit from a
     * different set of field values.
     */
    private zzca a;

    /**
     * Stores the reference as passed, without copying or checking it. A null reference goes
     * unnoticed here and surfaces as a NullPointerException on the first field access when a runs.
     */
    iu(zzca cipherState) {
        this.a = cipherState;
    }

    /**
     * Performs one complete pass and returns nothing: the outcome is the new contents of the zzca
     * fields. A pass is not idempotent, because many fields are combined with their own prior
     * value, so a second call builds on the first rather than repeating it. No lock is taken, so
     * callers that share one zzca between threads have to order the calls themselves. Because
     * every operator works bit by bit, a field of width w behaves like w separate one-bit runs of
     * the same circuit.
     */
    @Override
    public final void a(byte[] input, byte[] output) {
        // Worked example on four bits: with zzafm 0110 and zzaef 0011, the XOR gives 0101. With
        // zzabm 1110, the next line keeps the bits of zzabm where that result is 0, giving 1110 &
        // 1010 = 1010.
        this.a.zzafm ^= this.a.zzaef;
        this.a.zzafm = this.a.zzabm & (~this.a.zzafm);
        // These XORs form a chain in which each line folds in the field updated on the line
        // before. After the last one, zzaew also contains, through zzaci, the contributions of
        // zzafm, zzabs, zzafk, zzacu and zzacw. Swapping any two of these lines changes what is
        // folded in.
        this.a.zzacu ^= this.a.zzacw;
        this.a.zzafk ^= this.a.zzacu;
        this.a.zzabs ^= this.a.zzafk;
        this.a.zzafm ^= this.a.zzabs;
        this.a.zzaci ^= this.a.zzafm;
        this.a.zzaew ^= this.a.zzaci;
        // zzafm may be overwritten now because its previous value has already been folded into
        // zzaci above. This reuse-after-last-read pattern recurs throughout, so moving a write
        // above the last read of the old value silently changes the circuit.
        this.a.zzafm = this.a.zzaaf | this.a.zzaew;
        this.a.zzabs = this.a.zzaan ^ this.a.zzaci;
        this.a.zzaex ^= this.a.zzabs;
        this.a.zzaex &= ~this.a.zzaaf;
        // The OR followed by XOR with the same zzabs amounts to zzzx & ~zzabs. With zzzx 1100 and
        // zzabs 1010, the OR is 1110 and the XOR leaves 0100, which is 1100 & 0101.
        this.a.zzafk = this.a.zzzx | this.a.zzabs;
        this.a.zzafk ^= this.a.zzabs;
        this.a.zzafk |= this.a.zzaaf;
        // Since zzacu holds zzaan & ~zzaci, the OR on the next line reduces to zzaan | zzaci. With
        // zzaan 1100 and zzaci 1010, zzacu is 0100, and OR-ing 1010 gives 1110, the same as 1100 |
        // 1010. zzacu itself is read several more times below, so it must stay intact until then.
        this.a.zzacu = this.a.zzaan & (~this.a.zzaci);
        this.a.zzaef = this.a.zzacu | this.a.zzaci;
        this.a.zzaef &= ~this.a.zzzx;
        this.a.zzaef = this.a.zzaci ^ this.a.zzaef;
        this.a.zzadx ^= this.a.zzacu;
        this.a.zzafk ^= this.a.zzadx;
        this.a.zzadx = this.a.zzzx | this.a.zzacu;
        this.a.zzadx = this.a.zzaci ^ this.a.zzadx;
        this.a.zzadx &= this.a.zzaaf;
        this.a.zzaat = this.a.zzacu & (~this.a.zzzx);
        this.a.zzaat = this.a.zzabs ^ this.a.zzaat;
        this.a.zzabs = this.a.zzaaf | this.a.zzaat;
        this.a.zzadx = this.a.zzaat ^ this.a.zzadx;
        this.a.zzaex = this.a.zzaat ^ this.a.zzaex;
        this.a.zzaex = this.a.zzzh & (~this.a.zzaex);
        this.a.zzaex = this.a.zzafk ^ this.a.zzaex;
        // zzafk takes zzadt & zzaex before zzaex is widened by the OR on the next line. Reversing
        // the two lines would make zzafk equal to zzadt & (zzaex | zzadt), which is just zzadt.
        this.a.zzafk = this.a.zzadt & this.a.zzaex;
        this.a.zzaex |= this.a.zzadt;
        this.a.zzaat = this.a.zzaan | this.a.zzaci;
        this.a.zzzf = this.a.zzaaf | this.a.zzaat;
        this.a.zzzf = this.a.zzaew ^ this.a.zzzf;
        this.a.zzzf = this.a.zzzh & (~this.a.zzzf);
        this.a.zzzf = this.a.zzadx ^ this.a.zzzf;
        this.a.zzadx = this.a.zzaat ^ this.a.zzzx;
        this.a.zzabs = this.a.zzadx ^ this.a.zzabs;
        this.a.zzaco = this.a.zzaat ^ this.a.zzaco;
        this.a.zzaco &= ~this.a.zzaaf;
        this.a.zzaat = this.a.zzaci & (~this.a.zzaan);
        this.a.zzadx = this.a.zzaat & (~this.a.zzzx);
        this.a.zzadx = this.a.zzacu ^ this.a.zzadx;
        this.a.zzafm = this.a.zzadx ^ this.a.zzafm;
        this.a.zzafm &= this.a.zzzh;
        // Given zzaat = zzaci & ~zzaan from a few lines up, this line yields zzaci & zzaan. With
        // zzaci 1100 and zzaan 1010, zzaat was 0100, and 1100 & 1011 gives 1000, which equals 1100
        // & 1010.
        this.a.zzaat = this.a.zzaci & (~this.a.zzaat);
        this.a.zzaat = this.a.zzzx | this.a.zzaat;
        this.a.zzaco = this.a.zzaat ^ this.a.zzaco;
        this.a.zzaco &= this.a.zzzh;
        this.a.zzaco = this.a.zzabs ^ this.a.zzaco;
        this.a.zzafk = this.a.zzaco ^ this.a.zzafk;
        // zzabm still holds its value from entry at this point. It is read as a mask several more
        // times and is only overwritten much further down, after its last such read.
        this.a.zzafk ^= this.a.zzabm;
        this.a.zzaex = this.a.zzaco ^ this.a.zzaex;
        // zzadg is written nowhere else in the method. The new bits are XORed into its old
        // contents rather than replacing them, so its value accumulates across calls.
        this.a.zzadg = this.a.zzaex ^ this.a.zzadg;
        this.a.zzaex = this.a.zzzx | this.a.zzaci;
        this.a.zzaex = this.a.zzaci ^ this.a.zzaex;
        this.a.zzaex |= this.a.zzaaf;
        this.a.zzaex = this.a.zzaef ^ this.a.zzaex;
        this.a.zzafm = this.a.zzaex ^ this.a.zzafm;
        // zzaex is taken from zzafm before zzafm is ORed with zzadt two lines later. zzaev and
        // zzaak each receive one of the two variants by XOR, so both keep their earlier contents
        // mixed with the new bits. zzaak is read heavily in later steps, which see this updated
        // value.
        this.a.zzaex = this.a.zzadt & this.a.zzafm;
        this.a.zzaex = this.a.zzzf ^ this.a.zzaex;
        this.a.zzaev = this.a.zzaex ^ this.a.zzaev;
        this.a.zzafm |= this.a.zzadt;
        this.a.zzafm = this.a.zzzf ^ this.a.zzafm;
        this.a.zzaak = this.a.zzafm ^ this.a.zzaak;
        // A second strand starts here from zzacw and zzzk. zzzk, zzzc and zzaai are read with the
        // values they held on entry, because this call does not write them until much later.
        // Moving those later writes above this point would feed this strand different bits.
        this.a.zzacw &= ~this.a.zzzk;
        this.a.zzacw = this.a.zzaea ^ this.a.zzacw;
        this.a.zzaea = this.a.zzzc & this.a.zzaai;
        this.a.zzafl = this.a.zzaea ^ this.a.zzafl;
        this.a.zzaeq ^= this.a.zzafl;
        this.a.zzaeq &= this.a.zzaaa;
        this.a.zzaeq = this.a.zzacw ^ this.a.zzaeq;
        this.a.zzaeq &= this.a.zzabm;
        this.a.zzacw = this.a.zzzk & (~this.a.zzaea);
        this.a.zzacw = this.a.zzabh ^ this.a.zzacw;
        this.a.zzabh = this.a.zzzk & this.a.zzaea;
        this.a.zzabh = this.a.zzack ^ this.a.zzabh;
        this.a.zzabh = this.a.zzaaa & (~this.a.zzabh);
        this.a.zzabh = this.a.zzacw ^ this.a.zzabh;
        this.a.zzacq = this.a.zzabh ^ this.a.zzacq;
        // zzaar is combined in place here and is updated again by XOR near the end of the method,
        // so a single call changes it twice. The masking steps just below read this first,
        // intermediate value.
        this.a.zzaar = this.a.zzacq ^ this.a.zzaar;
        // zzaaz here, and zzaff and zzaca a few lines down, are each replaced by zzaar & ~(own old
        // value) and then XORed with another field. Their prior contents therefore survive only in
        // inverted, masked form: for zzaar 1100 and an old value 1010, the masked result is 0100.
        this.a.zzaaz = this.a.zzaar & (~this.a.zzaaz);
        this.a.zzaaz = this.a.zzacp ^ this.a.zzaaz;
        this.a.zzaam = this.a.zzaaz ^ this.a.zzaam;
        this.a.zzacd &= this.a.zzaar;
        this.a.zzacd = this.a.zzafj ^ this.a.zzacd;
        this.a.zzadd = this.a.zzacd ^ this.a.zzadd;
        this.a.zzaff = this.a.zzaar & (~this.a.zzaff);
        this.a.zzaff = this.a.zzabj ^ this.a.zzaff;
        this.a.zzzq = this.a.zzaff ^ this.a.zzzq;
        this.a.zzaca = this.a.zzaar & (~this.a.zzaca);
        this.a.zzaca = this.a.zzaeo ^ this.a.zzaca;
        this.a.zzaca = this.a.zzaca ^ this.a.zzzc;
        this.a.zzaea = this.a.zzzk & (~this.a.zzaea);
        this.a.zzaea = this.a.zzaet ^ this.a.zzaea;
        this.a.zzaea = this.a.zzaaa & (~this.a.zzaea);
        this.a.zzaea = this.a.zzaey ^ this.a.zzaea;
        this.a.zzaeq = this.a.zzaea ^ this.a.zzaeq;
        this.a.zzaah = this.a.zzaeq ^ this.a.zzaah;
        // zzaeq is reused as scratch and now holds zzaap ^ zzaah. Its earlier value has already
        // been folded into zzaah just above.
        this.a.zzaeq = this.a.zzaap ^ this.a.zzaah;
        // zzaey and zzaeo start out with the same value, zzaax & ~zzaeq. zzaey is used unchanged
        // later, while zzaeo is modified at once, so the two diverge from here on.
        this.a.zzaey = this.a.zzaax & (~this.a.zzaeq);
        // AND-ing zzaeq with zzaax and then XOR-ing with zzaeq gives zzaeq & ~zzaax. With zzaax
        // 1100 and zzaeq 1010, the AND is 1000 and the XOR leaves 0010.
        this.a.zzaet = this.a.zzaax & this.a.zzaeq;
        this.a.zzaet = this.a.zzaeq ^ this.a.zzaet;
        // The XOR here adds back bits that are disjoint from zzaeq, so the pair acts as zzaeq |
        // zzaax: 1100 & 0101 gives 0100, and 0100 ^ 1010 gives 1110. The line after next reads
        // zzaeo before the XOR with zzabf changes it, so those two lines cannot swap.
        this.a.zzaeo = this.a.zzaax & (~this.a.zzaeq);
        this.a.zzaeo = this.a.zzaeq ^ this.a.zzaeo;
        this.a.zzaeq = this.a.zzabf & (~this.a.zzaeo);
        this.a.zzaeo ^= this.a.zzabf;
        this.a.zzaff = this.a.zzaah & (~this.a.zzaap);
        this.a.zzado = this.a.zzaff ^ this.a.zzado;
        this.a.zzabj = this.a.zzabf & (~this.a.zzado);
        this.a.zzacd = this.a.zzaah & (~this.a.zzaff);
        this.a.zzafj = this.a.zzaax & (~this.a.zzacd);
        this.a.zzafj = this.a.zzaah ^ this.a.zzafj;
        this.a.zzacd = this.a.zzaax & (~this.a.zzacd);
        // zzaaz, zzacp and zzacq are all set to the same zzaax & ~zzaah here. Each is then carried
        // into a different later combination, and each is overwritten at a different point.
        this.a.zzaaz = this.a.zzaax & (~this.a.zzaah);
        this.a.zzacp = this.a.zzaax & (~this.a.zzaah);
        this.a.zzacp = this.a.zzaap ^ this.a.zzacp;
        this.a.zzacp |= this.a.zzabf;
        this.a.zzacq = this.a.zzaax & (~this.a.zzaah);
        this.a.zzabh = this.a.zzaap & this.a.zzaah;
        this.a.zzacw = this.a.zzabh & (~this.a.zzabf);
        this.a.zzacw = this.a.zzaey ^ this.a.zzacw;
        // zzabn is masked in with its value from entry. It is updated only much later, by XOR from
        // zzafi, so every use in this stretch sees the old bits.
        this.a.zzacw |= this.a.zzabn;
        this.a.zzaaz = this.a.zzabh ^ this.a.zzaaz;
        this.a.zzack = this.a.zzaaz & (~this.a.zzabf);
        this.a.zzack = this.a.zzado ^ this.a.zzack;
        this.a.zzack &= (~this.a.zzabn);
        this.a.zzaaz &= this.a.zzabf;
        this.a.zzaaz = this.a.zzabt ^ this.a.zzaaz;
        this.a.zzaaz &= (~this.a.zzabn);
        this.a.zzaaz = this.a.zzabj ^ this.a.zzaaz;
        this.a.zzaaz &= this.a.zzacn;
        this.a.zzabj = this.a.zzaax & this.a.zzabh;
        this.a.zzabj = this.a.zzaap ^ this.a.zzabj;
        // zzabt and zzabj receive the same value, zzabj & zzabf, here. zzabt is next combined with
        // zzacd and zzabj with zzadc, so the shared starting value ends up in two different
        // places.
        this.a.zzabt = this.a.zzabj & this.a.zzabf;
        this.a.zzabj &= this.a.zzabf;
        this.a.zzabh = this.a.zzaax & this.a.zzabh;
        this.a.zzado = this.a.zzaap & (~this.a.zzaah);
        this.a.zzafl = this.a.zzabf & (~this.a.zzado);
        this.a.zzafl = this.a.zzaet ^ this.a.zzafl;
        this.a.zzacw = this.a.zzafl ^ this.a.zzacw;
        this.a.zzafl = this.a.zzaax & (~this.a.zzado);
        this.a.zzafl = this.a.zzaff ^ this.a.zzafl;
        this.a.zzaeq = this.a.zzafl ^ this.a.zzaeq;
        this.a.zzadi = this.a.zzaeq ^ this.a.zzadi;
        this.a.zzaaz = this.a.zzadi ^ this.a.zzaaz;
        this.a.zzabg = this.a.zzaaz ^ this.a.zzabg;
        this.a.zzado = this.a.zzaax & this.a.zzado;
        this.a.zzaaz = this.a.zzaah | this.a.zzaap;
        this.a.zzacd = this.a.zzaaz ^ this.a.zzacd;
        this.a.zzacp = this.a.zzacd ^ this.a.zzacp;
        this.a.zzacp |= this.a.zzabn;
        this.a.zzacp = this.a.zzaeo ^ this.a.zzacp;
        this.a.zzabt = this.a.zzacd ^ this.a.zzabt;
        this.a.zzacd = this.a.zzaax & (~this.a.zzaaz);
        this.a.zzacd &= this.a.zzabf;
        this.a.zzacd = this.a.zzado ^ this.a.zzacd;
        this.a.zzack = this.a.zzacd ^ this.a.zzack;
        this.a.zzack = this.a.zzacn & (~this.a.zzack);
        this.a.zzack = this.a.zzacw ^ this.a.zzack;
        // zzack is finished here and is read many times afterwards as a mask, including in the
        // last lines of the method. It is not written again in between, and those reads depend on
        // that.
        this.a.zzack = this.a.zzack ^ this.a.zzzk;
        this.a.zzacw = this.a.zzack & (~this.a.zzaca);
        this.a.zzadc = this.a.zzaaz ^ this.a.zzadc;
        this.a.zzabj = this.a.zzadc ^ this.a.zzabj;
        this.a.zzadc = this.a.zzaax & (~this.a.zzaaz);
        this.a.zzadc = this.a.zzaff ^ this.a.zzadc;
        this.a.zzabh = this.a.zzaaz ^ this.a.zzabh;
        this.a.zzabh = this.a.zzabf & (~this.a.zzabh);
        this.a.zzabh = this.a.zzaey ^ this.a.zzabh;
        this.a.zzacq = this.a.zzaaz ^ this.a.zzacq;
        this.a.zzaaz = this.a.zzabf & (~this.a.zzacq);
        this.a.zzaaz = this.a.zzafj ^ this.a.zzaaz;
        this.a.zzaaz |= this.a.zzabn;
        this.a.zzaaz = this.a.zzabh ^ this.a.zzaaz;
        this.a.zzaaz &= this.a.zzacn;
        this.a.zzacq = this.a.zzabf & (~this.a.zzacq);
        this.a.zzacq = this.a.zzadc ^ this.a.zzacq;
        this.a.zzacq &= (~this.a.zzabn);
        this.a.zzacq = this.a.zzabj ^ this.a.zzacq;
        this.a.zzacq = this.a.zzacn & (~this.a.zzacq);
        this.a.zzacq = this.a.zzacp ^ this.a.zzacq;
        this.a.zzzm = this.a.zzacq ^ this.a.zzzm;
        this.a.zzacq = this.a.zzabf & this.a.zzaah;
        this.a.zzacq = this.a.zzaet ^ this.a.zzacq;
        this.a.zzacq |= this.a.zzabn;
        this.a.zzacq = this.a.zzabt ^ this.a.zzacq;
        this.a.zzaaz = this.a.zzacq ^ this.a.zzaaz;
        this.a.zzadw = this.a.zzaaz ^ this.a.zzadw;
        // A new strand builds zzabl: zzaal absorbs zzzc and zzabc, and the result passes through
        // zzadq into zzabl, whose old value is kept and combined rather than replaced. Much of
        // what follows masks or combines with this updated zzabl.
        this.a.zzaal |= this.a.zzzc;
        this.a.zzaal = this.a.zzabc ^ this.a.zzaal;
        this.a.zzadq = this.a.zzaal ^ this.a.zzadq;
        this.a.zzabl = this.a.zzadq ^ this.a.zzabl;
        // OR with zzzj followed by XOR with zzzj equals zzabl & ~zzzj. For zzabl 0110 and zzzj
        // 0011, the OR is 0111 and the XOR leaves 0100.
        this.a.zzadq = this.a.zzabl | this.a.zzzj;
        this.a.zzadq = this.a.zzzj ^ this.a.zzadq;
        this.a.zzadq &= this.a.zzzr;
        this.a.zzadq = this.a.zzabl ^ this.a.zzadq;
        this.a.zzaal = this.a.zzabo & (~this.a.zzabl);
        this.a.zzaal = this.a.zzzp ^ this.a.zzaal;
        this.a.zzabc = this.a.zzaaf & (~this.a.zzabl);
        this.a.zzabc = this.a.zzabo ^ this.a.zzabc;
        this.a.zzaaz = this.a.zzabd & this.a.zzabc;
        this.a.zzacq = this.a.zzabd & (~this.a.zzabc);
        this.a.zzabt = this.a.zzabo & (~this.a.zzabl);
        this.a.zzabt &= (~this.a.zzabd);
        this.a.zzabt = this.a.zzzj & (~this.a.zzabt);
        this.a.zzaet = this.a.zzaap & (~this.a.zzabl);
        this.a.zzaet &= (~this.a.zzaah);
        this.a.zzacp = this.a.zzabl | this.a.zzaek;
        this.a.zzacp = this.a.zzady ^ this.a.zzacp;
        this.a.zzabj = this.a.zzabp & (~this.a.zzabl);
        this.a.zzabj = this.a.zzaej ^ this.a.zzabj;
        this.a.zzabj = this.a.zzzr & (~this.a.zzabj);
        this.a.zzadc = this.a.zzzp & (~this.a.zzabl);
        this.a.zzadc = this.a.zzaan ^ this.a.zzadc;
        this.a.zzadc = this.a.zzabd & (~this.a.zzadc);
        this.a.zzadc = this.a.zzaal ^ this.a.zzadc;
        this.a.zzadc &= this.a.zzzj;
        this.a.zzaal = this.a.zzabl | this.a.zzaan;
        this.a.zzaal = this.a.zzzd ^ this.a.zzaal;
        this.a.zzaaz = this.a.zzaal ^ this.a.zzaaz;
        this.a.zzaal = this.a.zzabo & (~this.a.zzabl);
        this.a.zzaal = this.a.zzaan ^ this.a.zzaal;
        this.a.zzaal = this.a.zzabd & (~this.a.zzaal);
        this.a.zzabh = this.a.zzaap & (~this.a.zzabl);
        this.a.zzabh = this.a.zzabp ^ this.a.zzabh;
        this.a.zzabh &= this.a.zzzr;
        this.a.zzabh = this.a.zzaen ^ this.a.zzabh;
        this.a.zzabp = this.a.zzabl | this.a.zzady;
        this.a.zzabp = this.a.zzzj ^ this.a.zzabp;
        this.a.zzafj = this.a.zzzr | this.a.zzabp;
        this.a.zzafj = this.a.zzaen ^ this.a.zzafj;
        this.a.zzafj &= (~this.a.zzaah);
        this.a.zzabp &= (~this.a.zzzr);
        // zzaek is masked with ~zzabl in place before being reused as scratch. This must come
        // after the earlier read of zzaek in the OR with zzabl that built zzacp.
        this.a.zzaek &= (~this.a.zzabl);
        this.a.zzaek = this.a.zzaap ^ this.a.zzaek;
        this.a.zzaek = this.a.zzzr & (~this.a.zzaek);
        this.a.zzaek = this.a.zzacp ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaah | this.a.zzaek;
        // zzacp and zzaep both start from zzabl | zzaep. zzacp reads zzaep first, because a few
        // lines later zzaep is rewritten from that same OR.
        this.a.zzacp = this.a.zzabl | this.a.zzaep;
        this.a.zzacp = this.a.zzabo ^ this.a.zzacp;
        this.a.zzaey = this.a.zzaan ^ this.a.zzabl;
        this.a.zzaay = this.a.zzabl | this.a.zzaay;
        this.a.zzaay = this.a.zzzj ^ this.a.zzaay;
        this.a.zzaep = this.a.zzabl | this.a.zzaep;
        this.a.zzaep = this.a.zzzp ^ this.a.zzaep;
        this.a.zzacq = this.a.zzaep ^ this.a.zzacq;
        this.a.zzaep = this.a.zzaen & (~this.a.zzabl);
        this.a.zzaep = this.a.zzaen ^ this.a.zzaep;
        this.a.zzaep &= (~this.a.zzzr);
        this.a.zzaep = this.a.zzaah | this.a.zzaep;
        this.a.zzaff = this.a.zzaaf & (~this.a.zzabl);
        this.a.zzaff = this.a.zzaad ^ this.a.zzaff;
        this.a.zzaff = this.a.zzabd & (~this.a.zzaff);
        this.a.zzaad = this.a.zzaaf ^ this.a.zzabl;
        this.a.zzace = this.a.zzaad ^ this.a.zzace;
        this.a.zzadc = this.a.zzace ^ this.a.zzadc;
        // zzaen passes through OR, XOR and OR again, each step merging one more field. Its
        // accumulated value is finally XORed into zzaba, which keeps its previous contents.
        this.a.zzaen |= this.a.zzabl;
        this.a.zzaen = this.a.zzabx ^ this.a.zzaen;
        this.a.zzaen |= this.a.zzaah;
        this.a.zzaen = this.a.zzaay ^ this.a.zzaen;
        this.a.zzaen |= this.a.zzzz;
        this.a.zzade &= (~this.a.zzabl);
        this.a.zzade = this.a.zzaan ^ this.a.zzade;
        this.a.zzade = this.a.zzabd & (~this.a.zzade);
        this.a.zzade = this.a.zzaey ^ this.a.zzade;
        this.a.zzaej ^= this.a.zzabl;
        this.a.zzabj = this.a.zzaej ^ this.a.zzabj;
        this.a.zzaek = this.a.zzabj ^ this.a.zzaek;
        this.a.zzaen = this.a.zzaek ^ this.a.zzaen;
        this.a.zzaba = this.a.zzaen ^ this.a.zzaba;
        // zzaen, zzaek and zzabj all receive zzaba | zzaak. They are later XORed with zzabt, zzafl
        // and zzzg respectively, giving three variants from one start.
        this.a.zzaen = this.a.zzaba | this.a.zzaak;
        this.a.zzaek = this.a.zzaba | this.a.zzaak;
        this.a.zzabj = this.a.zzaba | this.a.zzaak;
        this.a.zzaej = this.a.zzaak & (~this.a.zzaba);
        this.a.zzacc ^= this.a.zzabl;
        this.a.zzaey = this.a.zzabd & this.a.zzacc;
        this.a.zzaey = this.a.zzacp ^ this.a.zzaey;
        this.a.zzacp = this.a.zzzj & (~this.a.zzaey);
        this.a.zzacp = this.a.zzaey ^ this.a.zzacp;
        this.a.zzacp &= (~this.a.zzaav);
        this.a.zzaey = this.a.zzabd & this.a.zzacc;
        this.a.zzaey = this.a.zzaad ^ this.a.zzaey;
        this.a.zzaey &= this.a.zzzj;
        this.a.zzaey = this.a.zzade ^ this.a.zzaey;
        this.a.zzacp = this.a.zzaey ^ this.a.zzacp;
        this.a.zzze = this.a.zzacp ^ this.a.zzze;
        this.a.zzacc |= this.a.zzabd;
        this.a.zzacc = this.a.zzzj & (~this.a.zzacc);
        this.a.zzacp = this.a.zzabl | this.a.zzady;
        this.a.zzacp &= (~this.a.zzaah);
        this.a.zzacp = this.a.zzadq ^ this.a.zzacp;
        this.a.zzacp &= (~this.a.zzzz);
        this.a.zzadq = this.a.zzabl | this.a.zzabo;
        this.a.zzadq = this.a.zzaaf ^ this.a.zzadq;
        this.a.zzaal = this.a.zzadq ^ this.a.zzaal;
        this.a.zzabt = this.a.zzaal ^ this.a.zzabt;
        this.a.zzacr = this.a.zzadq ^ this.a.zzacr;
        this.a.zzacr = this.a.zzzj & (~this.a.zzacr);
        this.a.zzacr = this.a.zzacq ^ this.a.zzacr;
        this.a.zzacq = this.a.zzabl | this.a.zzady;
        this.a.zzacq = this.a.zzady ^ this.a.zzacq;
        this.a.zzaet = this.a.zzacq ^ this.a.zzaet;
        this.a.zzaet |= this.a.zzzz;
        this.a.zzacq = this.a.zzabl | this.a.zzaaf;
        this.a.zzacq = this.a.zzabd & (~this.a.zzacq);
        this.a.zzacq = this.a.zzzp ^ this.a.zzacq;
        this.a.zzacq = this.a.zzzj & (~this.a.zzacq);
        this.a.zzacq = this.a.zzaan ^ this.a.zzacq;
        this.a.zzacq |= this.a.zzaav;
        this.a.zzacq = this.a.zzadc ^ this.a.zzacq;
        // zzzy is updated by XOR, and the two lines after it derive zzzq & ~zzzy and zzzy ^ zzzq
        // from the new value. zzzq is read here with the value it received from zzaff near the
        // top.
        this.a.zzzy = this.a.zzacq ^ this.a.zzzy;
        this.a.zzacq = this.a.zzzq & (~this.a.zzzy);
        this.a.zzadc = this.a.zzzy ^ this.a.zzzq;
        this.a.zzzp = this.a.zzabd & (~this.a.zzabl);
        this.a.zzzp = this.a.zzabc ^ this.a.zzzp;
        this.a.zzacc = this.a.zzzp ^ this.a.zzacc;
        this.a.zzacc |= this.a.zzaav;
        this.a.zzacc = this.a.zzabt ^ this.a.zzacc;
        // zzzg absorbs the new bits by XOR. The lines that follow build many two- and three-input
        // combinations of zzzg, zzaba and zzaak, some into separate fields that start out equal.
        this.a.zzzg = this.a.zzacc ^ this.a.zzzg;
        this.a.zzacc = this.a.zzzg & (~this.a.zzaba);
        this.a.zzabt = this.a.zzzg & (~this.a.zzaak);
        // zzzp, zzabc and zzadq all get zzabt & ~zzaba, where zzabt is zzzg & ~zzaak. zzabc and
        // zzadq are later XORed with zzafl and zzaeo respectively.
        this.a.zzzp = this.a.zzabt & (~this.a.zzaba);
        this.a.zzabc = this.a.zzabt & (~this.a.zzaba);
        this.a.zzadq = this.a.zzabt & (~this.a.zzaba);
        // OR then XOR with zzzg leaves zzaba & ~zzzg. With zzaba 1100 and zzzg 1010, 1110 ^ 1010
        // gives 0100.
        this.a.zzaal = this.a.zzaba | this.a.zzzg;
        this.a.zzaal = this.a.zzzg ^ this.a.zzaal;
        this.a.zzaey = this.a.zzaak ^ this.a.zzzg;
        this.a.zzade = this.a.zzaey & (~this.a.zzaba);
        this.a.zzacc = this.a.zzaey ^ this.a.zzacc;
        this.a.zzaad = this.a.zzaey & (~this.a.zzaba);
        this.a.zzaey = this.a.zzaba | this.a.zzaey;
        this.a.zzaey = this.a.zzaak ^ this.a.zzaey;
        this.a.zzabj = this.a.zzzg ^ this.a.zzabj;
        this.a.zzabx = this.a.zzaba | this.a.zzzg;
        this.a.zzabx = this.a.zzabt ^ this.a.zzabx;
        this.a.zzace = this.a.zzzg ^ this.a.zzaba;
        this.a.zzacd = this.a.zzzg & (~this.a.zzaba);
        this.a.zzado = this.a.zzzg & (~this.a.zzaba);
        this.a.zzaeo = this.a.zzaak | this.a.zzzg;
        this.a.zzaej = this.a.zzaeo ^ this.a.zzaej;
        this.a.zzadi = this.a.zzaba | this.a.zzaeo;
        this.a.zzadi = this.a.zzabt ^ this.a.zzadi;
        this.a.zzadq = this.a.zzaeo ^ this.a.zzadq;
        this.a.zzado = this.a.zzaeo ^ this.a.zzado;
        this.a.zzabt = this.a.zzaeo & (~this.a.zzzg);
        this.a.zzaen = this.a.zzabt ^ this.a.zzaen;
        this.a.zzabt = this.a.zzaba | this.a.zzaeo;
        this.a.zzaeq = this.a.zzaba | this.a.zzzg;
        this.a.zzafl = this.a.zzaak & (~this.a.zzzg);
        this.a.zzafm = this.a.zzafl & (~this.a.zzaba);
        this.a.zzafm = this.a.zzaak ^ this.a.zzafm;
        this.a.zzacd = this.a.zzafl ^ this.a.zzacd;
        this.a.zzzf = this.a.zzafl & (~this.a.zzaba);
        this.a.zzzf = this.a.zzaeo ^ this.a.zzzf;
        this.a.zzaad = this.a.zzafl ^ this.a.zzaad;
        this.a.zzafl = this.a.zzaak & this.a.zzzg;
        this.a.zzade = this.a.zzafl ^ this.a.zzade;
        this.a.zzaek = this.a.zzafl ^ this.a.zzaek;
        this.a.zzabc = this.a.zzafl ^ this.a.zzabc;
        this.a.zzaex = this.a.zzaba | this.a.zzafl;
        this.a.zzaex = this.a.zzaak ^ this.a.zzaex;
        this.a.zzafl = this.a.zzzg & (~this.a.zzafl);
        this.a.zzaef = this.a.zzady & (~this.a.zzabl);
        this.a.zzaef = this.a.zzaap ^ this.a.zzaef;
        this.a.zzadj = this.a.zzaef ^ this.a.zzadj;
        this.a.zzadj &= (~this.a.zzaah);
        this.a.zzadj = this.a.zzabh ^ this.a.zzadj;
        this.a.zzadj |= this.a.zzzz;
        this.a.zzabp = this.a.zzaef ^ this.a.zzabp;
        this.a.zzafj = this.a.zzabp ^ this.a.zzafj;
        this.a.zzaet = this.a.zzafj ^ this.a.zzaet;
        // zzadu accumulates the new bits by XOR. The next two lines read the updated zzadu
        // immediately, masking it out of zzzg and zzabg.
        this.a.zzadu = this.a.zzaet ^ this.a.zzadu;
        this.a.zzaet = this.a.zzzg & (~this.a.zzadu);
        this.a.zzafj = this.a.zzabg & (~this.a.zzadu);
        this.a.zzzd &= (~this.a.zzabl);
        this.a.zzzd = this.a.zzabo ^ this.a.zzzd;
        this.a.zzaff = this.a.zzzd ^ this.a.zzaff;
        this.a.zzaff &= this.a.zzzj;
        this.a.zzaff = this.a.zzaaz ^ this.a.zzaff;
        this.a.zzaff |= this.a.zzaav;
        this.a.zzaff = this.a.zzacr ^ this.a.zzaff;
        // zzaff is finished here by XOR with zzzs, which still holds its value from entry. zzzs is
        // itself rewritten further down from zzzc and zzabr, after this read.
        this.a.zzaff = this.a.zzaff ^ this.a.zzzs;
        this.a.zzacr = this.a.zzaca | this.a.zzaff;
        this.a.zzaaz = this.a.zzaff & (~this.a.zzaca);
        this.a.zzzd = this.a.zzack | this.a.zzaff;
        this.a.zzady &= (~this.a.zzabl);
        this.a.zzady &= (~this.a.zzzr);
        this.a.zzady = this.a.zzabl ^ this.a.zzady;
        this.a.zzady |= this.a.zzaah;
        this.a.zzady = this.a.zzadb ^ this.a.zzady;
        this.a.zzacp = this.a.zzady ^ this.a.zzacp;
        // zzaai was read near the top of the method with its entry value, masked with zzzc into
        // zzaea, and only now is it updated. Those earlier reads and this write must stay in this
        // order.
        this.a.zzaai = this.a.zzacp ^ this.a.zzaai;
        this.a.zzacp = this.a.zzaap & (~this.a.zzabl);
        this.a.zzacp = this.a.zzzj ^ this.a.zzacp;
        this.a.zzacp &= (~this.a.zzzr);
        this.a.zzacp = this.a.zzaay ^ this.a.zzacp;
        this.a.zzaep = this.a.zzacp ^ this.a.zzaep;
        this.a.zzadj = this.a.zzaep ^ this.a.zzadj;
        this.a.zzabe = this.a.zzadj ^ this.a.zzabe;
        this.a.zzadj = this.a.zzabe | this.a.zzafk;
        this.a.zzafb &= (~this.a.zzzc);
        this.a.zzafb = this.a.zzzt ^ this.a.zzafb;
        this.a.zzafb = this.a.zzabm & this.a.zzafb;
        this.a.zzafb = this.a.zzabq ^ this.a.zzafb;
        this.a.zzzl = this.a.zzafb ^ this.a.zzzl;
        // zzafb is reused here, because its own value went into zzzl on the line above; it can now
        // hold zzaeu ^ zzzl. zzaeu is read here before it is rewritten from zzzl further down.
        this.a.zzafb = this.a.zzaeu ^ this.a.zzzl;
        // From here to the zzaag update, zzzl is combined with zzaeg, zzadn, zzacn and zzadk in
        // many masked forms. zzaeg is read with its entry value and is updated only much later, by
        // XOR from zzadf.
        this.a.zzabq = this.a.zzzl & (~this.a.zzaeg);
        this.a.zzzt = this.a.zzacn & this.a.zzabq;
        this.a.zzabq = this.a.zzacn & (~this.a.zzabq);
        this.a.zzabq = this.a.zzafd ^ this.a.zzabq;
        this.a.zzabq = this.a.zzadk & this.a.zzabq;
        this.a.zzaep = this.a.zzzl & (~this.a.zzadn);
        this.a.zzaep = this.a.zzaeg ^ this.a.zzaep;
        this.a.zzaep = this.a.zzacn & this.a.zzaep;
        this.a.zzacp = this.a.zzzl & (~this.a.zzaeg);
        this.a.zzacp = this.a.zzadn ^ this.a.zzacp;
        this.a.zzaay = this.a.zzacn & this.a.zzacp;
        this.a.zzaay = this.a.zzafb ^ this.a.zzaay;
        this.a.zzabq = this.a.zzaay ^ this.a.zzabq;
        this.a.zzaay = this.a.zzacn | this.a.zzacp;
        this.a.zzaay = this.a.zzadk & this.a.zzaay;
        this.a.zzafb = this.a.zzzl & this.a.zzaeg;
        this.a.zzafb = this.a.zzacf ^ this.a.zzafb;
        this.a.zzady = this.a.zzacn & this.a.zzafb;
        this.a.zzafb &= this.a.zzacn;
        this.a.zzadb = this.a.zzzl & this.a.zzaeg;
        this.a.zzadb = this.a.zzadn ^ this.a.zzadb;
        this.a.zzadb = this.a.zzacn & (~this.a.zzadb);
        this.a.zzabo = this.a.zzzl & (~this.a.zzaeg);
        this.a.zzabo = this.a.zzacf ^ this.a.zzabo;
        this.a.zzafb = this.a.zzabo ^ this.a.zzafb;
        this.a.zzafb = this.a.zzadk & (~this.a.zzafb);
        this.a.zzabo = this.a.zzzl & (~this.a.zzaeg);
        this.a.zzabo = this.a.zzafd ^ this.a.zzabo;
        this.a.zzabo = this.a.zzacn & this.a.zzabo;
        this.a.zzabo = this.a.zzadk & (~this.a.zzabo);
        this.a.zzacf = this.a.zzafd ^ this.a.zzzl;
        this.a.zzaep = this.a.zzacf ^ this.a.zzaep;
        this.a.zzacf &= (~this.a.zzacn);
        this.a.zzacm = this.a.zzzl & (~this.a.zzacm);
        this.a.zzacm = this.a.zzafd ^ this.a.zzacm;
        this.a.zzacf = this.a.zzacm ^ this.a.zzacf;
        this.a.zzacf = this.a.zzadk & this.a.zzacf;
        this.a.zzacf = this.a.zzaep ^ this.a.zzacf;
        this.a.zzacf |= this.a.zzabn;
        this.a.zzaep = this.a.zzaeg ^ this.a.zzzl;
        this.a.zzaep = this.a.zzacn & this.a.zzaep;
        this.a.zzaep = this.a.zzacm ^ this.a.zzaep;
        this.a.zzacm = this.a.zzzl & (~this.a.zzabu);
        this.a.zzzt = this.a.zzacm ^ this.a.zzzt;
        this.a.zzafb = this.a.zzzt ^ this.a.zzafb;
        this.a.zzafb &= this.a.zzabn;
        this.a.zzaeu = this.a.zzzl & (~this.a.zzaeu);
        this.a.zzaeu = this.a.zzabu ^ this.a.zzaeu;
        this.a.zzael = this.a.zzaeu ^ this.a.zzael;
        this.a.zzael = this.a.zzadk & (~this.a.zzael);
        this.a.zzael = this.a.zzabn & (~this.a.zzael);
        this.a.zzael = this.a.zzabq ^ this.a.zzael;
        this.a.zzaaq = this.a.zzael ^ this.a.zzaaq;
        this.a.zzady = this.a.zzaeu ^ this.a.zzady;
        this.a.zzady = this.a.zzadk & this.a.zzady;
        this.a.zzady = this.a.zzaep ^ this.a.zzady;
        this.a.zzady &= this.a.zzabn;
        this.a.zzaep = this.a.zzzl & this.a.zzaeg;
        this.a.zzaep = this.a.zzaeg ^ this.a.zzaep;
        this.a.zzaep = this.a.zzacn & (~this.a.zzaep);
        this.a.zzaep = this.a.zzacp ^ this.a.zzaep;
        this.a.zzabo = this.a.zzaep ^ this.a.zzabo;
        this.a.zzady = this.a.zzabo ^ this.a.zzady;
        this.a.zzaag = this.a.zzady ^ this.a.zzaag;
        // zzaep ends up equal to zzaag & zzzy: zzady is zzaag & ~zzzy, and masking zzaag by its
        // complement keeps the bits both share. For zzaag 1100 and zzzy 1010, zzady is 0100 and
        // zzaep is 1000 before the XOR with zzzq.
        this.a.zzady = this.a.zzaag & (~this.a.zzzy);
        this.a.zzaep = this.a.zzaag & (~this.a.zzady);
        this.a.zzaep = this.a.zzaep ^ this.a.zzzq;
        this.a.zzacp = this.a.zzafk | this.a.zzaag;
        this.a.zzaeu = this.a.zzabe | this.a.zzacp;
        this.a.zzael = this.a.zzaag & (~this.a.zzafk);
        this.a.zzabq = this.a.zzaag & (~this.a.zzael);
        this.a.zzabu = this.a.zzzq & (~this.a.zzaag);
        this.a.zzzt = this.a.zzaag & this.a.zzzy;
        this.a.zzabu = this.a.zzzt ^ this.a.zzabu;
        this.a.zzacm = this.a.zzzq & this.a.zzzt;
        this.a.zzafd = this.a.zzafk ^ this.a.zzaag;
        this.a.zzabp = this.a.zzzq & this.a.zzaag;
        this.a.zzabp = this.a.zzady ^ this.a.zzabp;
        this.a.zzaef = this.a.zzzq & this.a.zzaag;
        this.a.zzaef = this.a.zzzt ^ this.a.zzaef;
        // zzabh becomes zzzy | zzaag because the OR adds zzaag to bits that lie outside it. For
        // zzzy 1010 and zzaag 1100, zzzt is 0010 and the OR gives 1110, which the following XOR
        // then combines with zzzq.
        this.a.zzzt = this.a.zzzy & (~this.a.zzaag);
        this.a.zzabh = this.a.zzzt | this.a.zzaag;
        this.a.zzabh ^= this.a.zzzq;
        this.a.zzacm = this.a.zzzt ^ this.a.zzacm;
        this.a.zzaco = this.a.zzzq & this.a.zzaag;
        this.a.zzaco = this.a.zzzt ^ this.a.zzaco;
        this.a.zzzt = this.a.zzzq & (~this.a.zzaag);
        this.a.zzzt = this.a.zzady ^ this.a.zzzt;
        this.a.zzabs = this.a.zzzq & (~this.a.zzaag);
        this.a.zzaat = this.a.zzafk & (~this.a.zzaag);
        this.a.zzadx = this.a.zzaag | this.a.zzaat;
        this.a.zzacu = this.a.zzzy ^ this.a.zzaag;
        this.a.zzaew = this.a.zzzq & (~this.a.zzacu);
        this.a.zzaew = this.a.zzacu ^ this.a.zzaew;
        this.a.zzacl = this.a.zzzq & this.a.zzacu;
        this.a.zzacl = this.a.zzacu ^ this.a.zzacl;
        this.a.zzabs = this.a.zzacu ^ this.a.zzabs;
        this.a.zzaes = this.a.zzzq & this.a.zzacu;
        this.a.zzaes = this.a.zzaag ^ this.a.zzaes;
        this.a.zzadl = this.a.zzzq & this.a.zzaag;
        this.a.zzadl = this.a.zzzy ^ this.a.zzadl;
        this.a.zzadz = this.a.zzafk & this.a.zzaag;
        this.a.zzacf = this.a.zzabo ^ this.a.zzacf;
        this.a.zzaac = this.a.zzacf ^ this.a.zzaac;
        this.a.zzacj = this.a.zzzl & this.a.zzacj;
        this.a.zzacj = this.a.zzaeg ^ this.a.zzacj;
        this.a.zzadb = this.a.zzacj ^ this.a.zzadb;
        this.a.zzaay = this.a.zzadb ^ this.a.zzaay;
        this.a.zzafb = this.a.zzaay ^ this.a.zzafb;
        this.a.zzzo = this.a.zzafb ^ this.a.zzzo;
        // zzaet still holds zzzg & ~zzadu from the zzadu step above. This line turns it into zzzo
        // with those bits cleared.
        this.a.zzaet = this.a.zzzo & (~this.a.zzaet);
        this.a.zzzs &= this.a.zzzc;
        this.a.zzzs = this.a.zzabr ^ this.a.zzzs;
        this.a.zzzs = this.a.zzzk | this.a.zzzs;
        this.a.zzada = this.a.zzzs ^ this.a.zzada;
        this.a.zzada = this.a.zzada & (~this.a.zzabm);
        this.a.zzada = this.a.zzaea ^ this.a.zzada;
        // zzafa is XORed with a new value here and again near the end of the method, so each call
        // updates it twice. Everything up to that second update reads this intermediate value.
        this.a.zzafa = this.a.zzada ^ this.a.zzafa;
        this.a.zzada = this.a.zzafa & (~this.a.zzafh);
        // After these two lines, zzaea and zzada hold the same value, zzzv | (zzafa & ~zzafh).
        // zzaea is later XORed with zzadb and zzada with zzabi.
        this.a.zzaea = this.a.zzzv | this.a.zzada;
        this.a.zzada |= this.a.zzzv;
        this.a.zzacs &= this.a.zzafa;
        this.a.zzacs = this.a.zzafn ^ this.a.zzacs;
        this.a.zzacs = this.a.zzabz & (~this.a.zzacs);
        this.a.zzafg = this.a.zzafa & (~this.a.zzafg);
        this.a.zzafg = this.a.zzafp ^ this.a.zzafg;
        this.a.zzafp = this.a.zzafa & (~this.a.zzafh);
        this.a.zzafp = this.a.zzafh ^ this.a.zzafp;
        this.a.zzafp = this.a.zzzv & this.a.zzafp;
        this.a.zzacy = this.a.zzafa & (~this.a.zzacy);
        this.a.zzacy = this.a.zzadm ^ this.a.zzacy;
        this.a.zzacy = this.a.zzabz & (~this.a.zzacy);
        this.a.zzaez &= (~this.a.zzafa);
        this.a.zzadm = this.a.zzafa & (~this.a.zzzv);
        this.a.zzafn = this.a.zzafa & this.a.zzafh;
        this.a.zzzs = this.a.zzafa & (~this.a.zzacb);
        this.a.zzzs = this.a.zzacz ^ this.a.zzzs;
        this.a.zzzk = this.a.zzafa & this.a.zzafc;
        this.a.zzzk = this.a.zzaer ^ this.a.zzzk;
        this.a.zzzk = this.a.zzabz & (~this.a.zzzk);
        this.a.zzaae = this.a.zzafa & (~this.a.zzaae);
        this.a.zzaae = this.a.zzabw ^ this.a.zzaae;
        this.a.zzaae = this.a.zzabz & (~this.a.zzaae);
        this.a.zzaae = this.a.zzafg ^ this.a.zzaae;
        this.a.zzafg = this.a.zzafa & this.a.zzafh;
        this.a.zzafg = this.a.zzafh ^ this.a.zzafg;
        this.a.zzafg &= (~this.a.zzzv);
        this.a.zzabw = this.a.zzabi | this.a.zzafa;
        this.a.zzabw = this.a.zzacz ^ this.a.zzabw;
        this.a.zzzk = this.a.zzabw ^ this.a.zzzk;
        this.a.zzabw = this.a.zzafa & this.a.zzacz;
        this.a.zzabw = this.a.zzafi ^ this.a.zzabw;
        this.a.zzabw = this.a.zzabz & this.a.zzabw;
        this.a.zzabw = this.a.zzadv ^ this.a.zzabw;
        this.a.zzabw = this.a.zzadt & (~this.a.zzabw);
        this.a.zzabw = this.a.zzaae ^ this.a.zzabw;
        this.a.zzaaw = this.a.zzabw ^ this.a.zzaaw;
        this.a.zzacx = this.a.zzafa & (~this.a.zzacx);
        this.a.zzacx = this.a.zzabi ^ this.a.zzacx;
        this.a.zzacx = this.a.zzabz & this.a.zzacx;
        this.a.zzacx = this.a.zzzs ^ this.a.zzacx;
        this.a.zzaec = this.a.zzafa & (~this.a.zzaec);
        this.a.zzaec = this.a.zzafi ^ this.a.zzaec;
        this.a.zzacs = this.a.zzaec ^ this.a.zzacs;
        this.a.zzafc = this.a.zzafa & this.a.zzafc;
        this.a.zzafc = this.a.zzafe ^ this.a.zzafc;
        this.a.zzafc = this.a.zzadt & (~this.a.zzafc);
        this.a.zzafc = this.a.zzacs ^ this.a.zzafc;
        this.a.zzzw = this.a.zzafc ^ this.a.zzzw;
        this.a.zzafc = this.a.zzzw | this.a.zzzg;
        this.a.zzacs = this.a.zzzw & (~this.a.zzadu);
        this.a.zzafe = this.a.zzzw ^ this.a.zzzg;
        this.a.zzaec = this.a.zzafe & (~this.a.zzadu);
        this.a.zzaec = this.a.zzzw ^ this.a.zzaec;
        this.a.zzaec = this.a.zzzo & (~this.a.zzaec);
        this.a.zzafi = this.a.zzafe & (~this.a.zzadu);
        this.a.zzafi = this.a.zzafc ^ this.a.zzafi;
        this.a.zzafi = this.a.zzzo & (~this.a.zzafi);
        this.a.zzafc = this.a.zzafe & (~this.a.zzadu);
        this.a.zzafc = this.a.zzzg ^ this.a.zzafc;
        this.a.zzaet = this.a.zzafc ^ this.a.zzaet;
        this.a.zzacs = this.a.zzafe ^ this.a.zzacs;
        this.a.zzacs = this.a.zzzo & this.a.zzacs;
        this.a.zzafc = this.a.zzadu | this.a.zzafe;
        this.a.zzafc = this.a.zzzw ^ this.a.zzafc;
        this.a.zzafi = this.a.zzafc ^ this.a.zzafi;
        // These lines split one value by zzzo. zzafc first becomes zzadu & ~zzafe (OR then XOR);
        // then zzafe takes the part inside zzzo and zzafc keeps the part outside it. As a result,
        // the two never share a set bit.
        this.a.zzafc = this.a.zzadu | this.a.zzafe;
        this.a.zzafc = this.a.zzafe ^ this.a.zzafc;
        this.a.zzafe = this.a.zzafc & this.a.zzzo;
        this.a.zzafc &= (~this.a.zzzo);
        this.a.zzzs = this.a.zzzg & (~this.a.zzzw);
        this.a.zzabi = this.a.zzadu | this.a.zzzs;
        this.a.zzabw = this.a.zzzo & (~this.a.zzzs);
        this.a.zzafe = this.a.zzzs ^ this.a.zzafe;
        this.a.zzafe = this.a.zzaam | this.a.zzafe;
        this.a.zzaae = this.a.zzzs & (~this.a.zzadu);
        this.a.zzadv = this.a.zzadu | this.a.zzzw;
        this.a.zzaer = this.a.zzzg & this.a.zzzw;
        this.a.zzadv = this.a.zzaer ^ this.a.zzadv;
        this.a.zzacs = this.a.zzadv ^ this.a.zzacs;
        this.a.zzafe = this.a.zzacs ^ this.a.zzafe;
        this.a.zzacs = this.a.zzzw & (~this.a.zzzg);
        this.a.zzadv = this.a.zzacs & (~this.a.zzadu);
        this.a.zzadv = this.a.zzzs ^ this.a.zzadv;
        this.a.zzabw = this.a.zzadv ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaam | this.a.zzabw;
        this.a.zzabw = this.a.zzafi ^ this.a.zzabw;
        // zzafi must be computed before the next line overwrites zzabw with zzabw & ~zzadw. After
        // both lines, zzafi holds the bits found only in zzadw, and zzabw holds the bits found
        // only in the old zzabw.
        this.a.zzafi = this.a.zzadw & (~this.a.zzabw);
        this.a.zzabw = this.a.zzabw & (~this.a.zzadw);
        this.a.zzadv = this.a.zzzo & (~this.a.zzacs);
        this.a.zzadv = this.a.zzaae ^ this.a.zzadv;
        this.a.zzadv = this.a.zzadv & (~this.a.zzaam);
        this.a.zzabi = this.a.zzacs ^ this.a.zzabi;
        this.a.zzaec = this.a.zzabi ^ this.a.zzaec;
        this.a.zzadv = this.a.zzaec ^ this.a.zzadv;
        this.a.zzaec = this.a.zzadw | this.a.zzadv;
        this.a.zzaec = this.a.zzafe ^ this.a.zzaec;
        this.a.zzzn = this.a.zzaec ^ this.a.zzzn;
        this.a.zzadv &= this.a.zzadw;
        this.a.zzadv = this.a.zzafe ^ this.a.zzadv;
        this.a.zzadv ^= this.a.zzabz;
        this.a.zzafc = this.a.zzacs ^ this.a.zzafc;
        this.a.zzafc = this.a.zzaam | this.a.zzafc;
        this.a.zzafc = this.a.zzaet ^ this.a.zzafc;
        this.a.zzabw = this.a.zzafc ^ this.a.zzabw;
        // zzabd and zzabn are updated here. The earlier reads of each in this call saw their entry
        // values, not these updates.
        this.a.zzabd = this.a.zzabw ^ this.a.zzabd;
        this.a.zzafi = this.a.zzafc ^ this.a.zzafi;
        this.a.zzabn = this.a.zzafi ^ this.a.zzabn;
        this.a.zzacz = this.a.zzafa & (~this.a.zzacz);
        this.a.zzacz = this.a.zzacg ^ this.a.zzacz;
        this.a.zzacy = this.a.zzacz ^ this.a.zzacy;
        this.a.zzacy = this.a.zzadt & (~this.a.zzacy);
        this.a.zzacy = this.a.zzacx ^ this.a.zzacy;
        this.a.zzaee = this.a.zzacy ^ this.a.zzaee;
        this.a.zzacy = this.a.zzaee | this.a.zzacq;
        // zzacx and zzacz receive the same zzaee & ~zzadu. zzacg then takes zzacz & zzabg, and
        // zzacz is ANDed with zzabg too, so zzacz and zzacg are also equal at this point.
        this.a.zzacx = this.a.zzaee & (~this.a.zzadu);
        this.a.zzacz = this.a.zzaee & (~this.a.zzadu);
        this.a.zzacg = this.a.zzacz & this.a.zzabg;
        this.a.zzacz &= this.a.zzabg;
        this.a.zzafi = this.a.zzabg | this.a.zzaee;
        this.a.zzafi &= (~this.a.zzaam);
        this.a.zzafc = this.a.zzadu | this.a.zzaee;
        this.a.zzabw = this.a.zzabg & (~this.a.zzafc);
        this.a.zzafc = this.a.zzabg & this.a.zzafc;
        this.a.zzacb &= this.a.zzafa;
        this.a.zzacb = this.a.zzadf ^ this.a.zzacb;
        this.a.zzacb = this.a.zzabz & (~this.a.zzacb);
        this.a.zzacb = this.a.zzaez ^ this.a.zzacb;
        this.a.zzacb = this.a.zzadt & (~this.a.zzacb);
        this.a.zzacb = this.a.zzzk ^ this.a.zzacb;
        // zzaeh absorbs the new bits by XOR. The long stretch that follows mixes zzaeh with zzze,
        // zzaac, zzaak, zzadd and zzzm, reading zzze as it was updated earlier in this call.
        this.a.zzaeh = this.a.zzacb ^ this.a.zzaeh;
        this.a.zzacb = this.a.zzaeh & (~this.a.zzze);
        this.a.zzacb &= (~this.a.zzaev);
        this.a.zzzk = this.a.zzaeh | this.a.zzaac;
        // OR with zzze and then XOR with zzzk gives zzze & ~zzzk, which is then masked by zzaak.
        // For zzze 1010 and zzzk 0110, that is 1110 ^ 0110 = 1000.
        this.a.zzaez = this.a.zzze | this.a.zzzk;
        this.a.zzaez = this.a.zzzk ^ this.a.zzaez;
        this.a.zzaez = this.a.zzaak & this.a.zzaez;
        this.a.zzadf = this.a.zzzk & (~this.a.zzze);
        this.a.zzadf = this.a.zzaeh ^ this.a.zzadf;
        this.a.zzaet = this.a.zzaak & this.a.zzadf;
        this.a.zzadf &= (~this.a.zzaak);
        this.a.zzacs = this.a.zzzk & (~this.a.zzze);
        this.a.zzafe = this.a.zzzk & (~this.a.zzze);
        this.a.zzaec = this.a.zzzk & (~this.a.zzaac);
        this.a.zzabi = this.a.zzze | this.a.zzaec;
        this.a.zzabi = this.a.zzaeh ^ this.a.zzabi;
        this.a.zzaec = this.a.zzze | this.a.zzaec;
        this.a.zzaec |= this.a.zzaak;
        this.a.zzaae = this.a.zzaeh & (~this.a.zzaac);
        this.a.zzzs = this.a.zzaae & (~this.a.zzze);
        this.a.zzzs = this.a.zzaac ^ this.a.zzzs;
        this.a.zzaae &= (~this.a.zzze);
        this.a.zzaer = this.a.zzaeh & (~this.a.zzze);
        this.a.zzabr = this.a.zzaeh ^ this.a.zzaac;
        this.a.zzafb = this.a.zzabr & (~this.a.zzze);
        this.a.zzaay = this.a.zzaak | this.a.zzafb;
        this.a.zzaay = this.a.zzabi ^ this.a.zzaay;
        this.a.zzafb &= (~this.a.zzaak);
        this.a.zzafb = this.a.zzzs ^ this.a.zzafb;
        this.a.zzafe = this.a.zzabr ^ this.a.zzafe;
        this.a.zzafe &= (~this.a.zzaak);
        this.a.zzafe = this.a.zzabi ^ this.a.zzafe;
        this.a.zzafe |= this.a.zzadd;
        this.a.zzadf = this.a.zzabr ^ this.a.zzadf;
        this.a.zzaae = this.a.zzabr ^ this.a.zzaae;
        this.a.zzzs = this.a.zzaak & this.a.zzaae;
        this.a.zzzs |= this.a.zzadd;
        this.a.zzzs = this.a.zzaay ^ this.a.zzzs;
        this.a.zzaae = this.a.zzaak & (~this.a.zzaae);
        this.a.zzaae = this.a.zzabi ^ this.a.zzaae;
        this.a.zzafe = this.a.zzaae ^ this.a.zzafe;
        this.a.zzaae = this.a.zzaeh & (~this.a.zzze);
        this.a.zzaae = this.a.zzaeh ^ this.a.zzaae;
        this.a.zzabi = this.a.zzaae & (~this.a.zzaak);
        this.a.zzaez = this.a.zzaae ^ this.a.zzaez;
        this.a.zzaay = this.a.zzze | this.a.zzaeh;
        this.a.zzaay = this.a.zzzk ^ this.a.zzaay;
        this.a.zzaay |= this.a.zzaak;
        this.a.zzaay = this.a.zzze ^ this.a.zzaay;
        this.a.zzaay |= this.a.zzadd;
        this.a.zzaay = this.a.zzadf ^ this.a.zzaay;
        this.a.zzadf = this.a.zzaeh & this.a.zzaac;
        this.a.zzzk = this.a.zzaac & (~this.a.zzadf);
        this.a.zzzk |= this.a.zzze;
        this.a.zzadb = this.a.zzadf ^ this.a.zzze;
        this.a.zzaet = this.a.zzadb ^ this.a.zzaet;
        this.a.zzaet &= (~this.a.zzadd);
        this.a.zzabi = this.a.zzadf ^ this.a.zzabi;
        this.a.zzabi &= (~this.a.zzadd);
        this.a.zzadf = this.a.zzaac & (~this.a.zzaeh);
        this.a.zzacj = this.a.zzadf & (~this.a.zzaak);
        this.a.zzacj = this.a.zzaae ^ this.a.zzacj;
        this.a.zzacj &= (~this.a.zzadd);
        this.a.zzacj = this.a.zzaez ^ this.a.zzacj;
        this.a.zzacj = this.a.zzzm & (~this.a.zzacj);
        this.a.zzaez = this.a.zzadf & (~this.a.zzze);
        this.a.zzaec = this.a.zzaez ^ this.a.zzaec;
        this.a.zzaec = this.a.zzzm & this.a.zzaec;
        this.a.zzaec = this.a.zzafe ^ this.a.zzaec;
        // zzaav takes its update here. All earlier uses of zzaav as a mask in this call read its
        // entry value.
        this.a.zzaav = this.a.zzaec ^ this.a.zzaav;
        this.a.zzzk = this.a.zzadf ^ this.a.zzzk;
        this.a.zzzk = this.a.zzaak & (~this.a.zzzk);
        this.a.zzzk = this.a.zzabr ^ this.a.zzzk;
        this.a.zzaet = this.a.zzzk ^ this.a.zzaet;
        this.a.zzacj = this.a.zzaet ^ this.a.zzacj;
        // zzaap takes its update here after being read since the top with its entry value. The
        // lines below derive zzaap & zzabn and zzaap & ~zzabn, and XOR-ing the latter with zzabn
        // gives zzaap | zzabn.
        this.a.zzaap = this.a.zzacj ^ this.a.zzaap;
        this.a.zzacj = this.a.zzaap & this.a.zzabn;
        this.a.zzaet = this.a.zzaap & (~this.a.zzabn);
        this.a.zzzk = this.a.zzaap & (~this.a.zzabn);
        this.a.zzzk = this.a.zzabn ^ this.a.zzzk;
        this.a.zzacs = this.a.zzadf ^ this.a.zzacs;
        this.a.zzacs = this.a.zzacs & (~this.a.zzaak);
        this.a.zzacs = this.a.zzadb ^ this.a.zzacs;
        this.a.zzabi = this.a.zzacs ^ this.a.zzabi;
        this.a.zzabi = this.a.zzzm & (~this.a.zzabi);
        this.a.zzabi = this.a.zzaay ^ this.a.zzabi;
        this.a.zzaaj = this.a.zzabi ^ this.a.zzaaj;
        this.a.zzadf ^= this.a.zzze;
        this.a.zzadf = this.a.zzaak & (~this.a.zzadf);
        this.a.zzadf = this.a.zzze ^ this.a.zzadf;
        this.a.zzadf |= this.a.zzadd;
        this.a.zzadf = this.a.zzafb ^ this.a.zzadf;
        this.a.zzadf = this.a.zzzm & this.a.zzadf;
        this.a.zzadf = this.a.zzzs ^ this.a.zzadf;
        this.a.zzaeg = this.a.zzadf ^ this.a.zzaeg;
        // zzzc is rebuilt from zzadh and its own inverted old value. Its earlier uses as a mask in
        // this call all saw the entry value.
        this.a.zzzc = this.a.zzadh & (~this.a.zzzc);
        this.a.zzzc = this.a.zzaed ^ this.a.zzzc;
        this.a.zzzc = this.a.zzabm & (~this.a.zzzc);
        this.a.zzzc = this.a.zzabv ^ this.a.zzzc;
        // zzaeb accumulates by XOR. The block up to the zzaaa update builds masked forms of zzaeb,
        // zzafa, zzafh, zzzv and zzadp, reassigning several fields, each time after the last read
        // of the previous value.
        this.a.zzaeb = this.a.zzzc ^ this.a.zzaeb;
        this.a.zzafn = this.a.zzaeb ^ this.a.zzafn;
        this.a.zzafn |= this.a.zzzv;
        this.a.zzzc = this.a.zzafa & this.a.zzaeb;
        // zzabm ends up as zzaeb & ~zzafh. With zzaeb 1100 and zzafh 1010, zzabv is 1000 and zzaeb
        // & ~1000 gives 0100, which is 1100 & 0101.
        this.a.zzabv = this.a.zzafh & this.a.zzaeb;
        this.a.zzabm = this.a.zzaeb & (~this.a.zzabv);
        this.a.zzaed = this.a.zzafa & (~this.a.zzabm);
        this.a.zzaed = this.a.zzabm ^ this.a.zzaed;
        this.a.zzaed |= this.a.zzzv;
        this.a.zzabm = this.a.zzafa & (~this.a.zzabv);
        this.a.zzabm = this.a.zzabv ^ this.a.zzabm;
        this.a.zzabm &= (~this.a.zzzv);
        this.a.zzadh = this.a.zzzv & (~this.a.zzabv);
        this.a.zzadf = this.a.zzafa & (~this.a.zzabv);
        this.a.zzzs = this.a.zzzv & this.a.zzabv;
        this.a.zzafb = this.a.zzafa & (~this.a.zzabv);
        this.a.zzabi = this.a.zzafa & this.a.zzabv;
        this.a.zzabi = this.a.zzaeb ^ this.a.zzabi;
        this.a.zzada = this.a.zzabi ^ this.a.zzada;
        this.a.zzada = this.a.zzadp & this.a.zzada;
        this.a.zzabm = this.a.zzabi ^ this.a.zzabm;
        this.a.zzaay = this.a.zzaeb & (~this.a.zzafh);
        this.a.zzacs = this.a.zzafa & this.a.zzaay;
        this.a.zzacs = this.a.zzaay ^ this.a.zzacs;
        this.a.zzadh = this.a.zzacs ^ this.a.zzadh;
        this.a.zzadh = this.a.zzadp & (~this.a.zzadh);
        this.a.zzacs &= (~this.a.zzzv);
        this.a.zzadb = this.a.zzafa & this.a.zzaay;
        this.a.zzadb = this.a.zzafh ^ this.a.zzadb;
        this.a.zzaea = this.a.zzadb ^ this.a.zzaea;
        this.a.zzaea = this.a.zzadp & (~this.a.zzaea);
        this.a.zzaea = this.a.zzacs ^ this.a.zzaea;
        this.a.zzaea = this.a.zzabz & (~this.a.zzaea);
        this.a.zzzc = this.a.zzaay ^ this.a.zzzc;
        this.a.zzafn = this.a.zzzc ^ this.a.zzafn;
        this.a.zzafn = this.a.zzadp & (~this.a.zzafn);
        this.a.zzzc = this.a.zzafa & this.a.zzaay;
        this.a.zzzc = this.a.zzabv ^ this.a.zzzc;
        this.a.zzzs = this.a.zzzc ^ this.a.zzzs;
        this.a.zzzs = this.a.zzadp & (~this.a.zzzs);
        this.a.zzzs = this.a.zzabm ^ this.a.zzzs;
        this.a.zzabm = this.a.zzzv & (~this.a.zzzc);
        this.a.zzabm = this.a.zzabi ^ this.a.zzabm;
        this.a.zzafn = this.a.zzabm ^ this.a.zzafn;
        this.a.zzafn = this.a.zzabz & this.a.zzafn;
        this.a.zzabm = this.a.zzaeb & (~this.a.zzzv);
        this.a.zzabi = this.a.zzafh ^ this.a.zzaeb;
        this.a.zzabv = this.a.zzafa & (~this.a.zzabi);
        this.a.zzacs = this.a.zzabi ^ this.a.zzafa;
        this.a.zzaed = this.a.zzacs ^ this.a.zzaed;
        this.a.zzacs = this.a.zzafa & (~this.a.zzabi);
        this.a.zzacs = this.a.zzaay ^ this.a.zzacs;
        this.a.zzacs ^= this.a.zzzv;
        this.a.zzadf = this.a.zzabi ^ this.a.zzadf;
        this.a.zzafg = this.a.zzadf ^ this.a.zzafg;
        this.a.zzada = this.a.zzafg ^ this.a.zzada;
        this.a.zzada = this.a.zzabz & (~this.a.zzada);
        this.a.zzafg = this.a.zzzv & (~this.a.zzaeb);
        this.a.zzafg = this.a.zzzc ^ this.a.zzafg;
        this.a.zzafg = this.a.zzadp & this.a.zzafg;
        this.a.zzzc = this.a.zzaeb | this.a.zzafh;
        this.a.zzafb = this.a.zzzc ^ this.a.zzafb;
        this.a.zzabm = this.a.zzafb ^ this.a.zzabm;
        this.a.zzafg = this.a.zzabm ^ this.a.zzafg;
        this.a.zzafn = this.a.zzafg ^ this.a.zzafn;
        // zzaaa takes its update here; its reads as a mask near the top saw its entry value. The
        // lines that follow combine the new zzaaa with zzack, zzaca, zzze and zzaeh.
        this.a.zzaaa = this.a.zzafn ^ this.a.zzaaa;
        this.a.zzafn = this.a.zzaaa & (~this.a.zzack);
        this.a.zzafn = this.a.zzaaa ^ this.a.zzafn;
        this.a.zzafn = this.a.zzaca | this.a.zzafn;
        this.a.zzafg = this.a.zzaaa ^ this.a.zzze;
        this.a.zzabm = this.a.zzaeh & this.a.zzafg;
        this.a.zzabm = this.a.zzze ^ this.a.zzabm;
        this.a.zzafb = this.a.zzafg ^ this.a.zzaeh;
        this.a.zzadf = this.a.zzaev | this.a.zzafg;
        this.a.zzabi = this.a.zzaeh & this.a.zzafg;
        this.a.zzaay = this.a.zzaeh & this.a.zzaaa;
        this.a.zzadb = this.a.zzze | this.a.zzaaa;
        this.a.zzadb = this.a.zzaeh & (~this.a.zzadb);
        this.a.zzadb &= (~this.a.zzaev);
        this.a.zzabr = this.a.zzaaa & this.a.zzze;
        this.a.zzaec = this.a.zzaeh & this.a.zzabr;
        this.a.zzaec = this.a.zzabr ^ this.a.zzaec;
        this.a.zzadf = this.a.zzaec ^ this.a.zzadf;
        this.a.zzadf = this.a.zzaaq & (~this.a.zzadf);
        this.a.zzadf = this.a.zzaai | this.a.zzadf;
        this.a.zzaec &= (~this.a.zzaev);
        this.a.zzafe = this.a.zzaev | this.a.zzabr;
        this.a.zzafe = this.a.zzafb ^ this.a.zzafe;
        this.a.zzabr = this.a.zzabr & (~this.a.zzaev);
        this.a.zzabr = this.a.zzabm ^ this.a.zzabr;
        this.a.zzabr = this.a.zzaaq & (~this.a.zzabr);
        this.a.zzafb = this.a.zzaaa & (~this.a.zzaff);
        this.a.zzaez = this.a.zzafb ^ this.a.zzack;
        this.a.zzaez &= (~this.a.zzaca);
        this.a.zzaae = this.a.zzack | this.a.zzafb;
        this.a.zzaae = this.a.zzafb ^ this.a.zzaae;
        this.a.zzaez = this.a.zzaae ^ this.a.zzaez;
        this.a.zzaae = this.a.zzafb & (~this.a.zzack);
        this.a.zzacf = this.a.zzaff | this.a.zzafb;
        this.a.zzabo = this.a.zzacf & (~this.a.zzack);
        this.a.zzzu = this.a.zzacf ^ this.a.zzack;
        this.a.zzadr = this.a.zzaca | this.a.zzzu;
        this.a.zzadr = this.a.zzabo ^ this.a.zzadr;
        this.a.zzadr &= (~this.a.zzaai);
        this.a.zzacf &= (~this.a.zzack);
        this.a.zzaem = this.a.zzaaa & (~this.a.zzack);
        this.a.zzact = this.a.zzack | this.a.zzaaa;
        this.a.zzacv = this.a.zzaaa & (~this.a.zzack);
        this.a.zzaby = this.a.zzze & (~this.a.zzaaa);
        this.a.zzadb = this.a.zzaby ^ this.a.zzadb;
        this.a.zzabr = this.a.zzadb ^ this.a.zzabr;
        this.a.zzabr &= (~this.a.zzaai);
        this.a.zzadb = this.a.zzaeh & this.a.zzaby;
        this.a.zzadb &= (~this.a.zzaev);
        this.a.zzads = this.a.zzaev & this.a.zzaby;
        this.a.zzaby = this.a.zzze & (~this.a.zzaby);
        this.a.zzabi = this.a.zzaby ^ this.a.zzabi;
        this.a.zzaab = this.a.zzaeh & (~this.a.zzaby);
        this.a.zzaab = this.a.zzafg ^ this.a.zzaab;
        this.a.zzaab |= this.a.zzaev;
        this.a.zzaay = this.a.zzaby ^ this.a.zzaay;
        this.a.zzaby = this.a.zzaeh & (~this.a.zzaaa);
        this.a.zzaec = this.a.zzaby ^ this.a.zzaec;
        this.a.zzaec = this.a.zzaaq & (~this.a.zzaec);
        this.a.zzaec = this.a.zzafe ^ this.a.zzaec;
        this.a.zzabr = this.a.zzaec ^ this.a.zzabr;
        // zzabr was first written in this call well above and is now finished by XOR with zzzv.
        // The next lines derive AND and AND-NOT combinations of it with zzadv; for instance, zzadv
        // ^ (zzabr & zzadv) is zzadv & ~zzabr.
        this.a.zzabr = this.a.zzabr ^ this.a.zzzv;
        this.a.zzaec = this.a.zzabr & (~this.a.zzadv);
        this.a.zzafe = this.a.zzabr & this.a.zzadv;
        this.a.zzafe = this.a.zzadv ^ this.a.zzafe;
        this.a.zzaby = this.a.zzabr & this.a.zzadv;
        this.a.zzaei = this.a.zzabr & (~this.a.zzadv);
        this.a.zzaei = this.a.zzadv ^ this.a.zzaei;
        this.a.zzafr = this.a.zzabr & this.a.zzadv;
        this.a.zzach = this.a.zzaaa ^ this.a.zzaff;
        this.a.zzacv = this.a.zzach ^ this.a.zzacv;
        this.a.zzafq = this.a.zzacv & (~this.a.zzaca);
        this.a.zzafq |= this.a.zzaai;
        this.a.zzach ^= this.a.zzack;
        this.a.zzaaz = this.a.zzach ^ this.a.zzaaz;
        this.a.zzach = this.a.zzaff & (~this.a.zzaaa);
        this.a.zzafo = this.a.zzack | this.a.zzach;
        this.a.zzacr = this.a.zzafo ^ this.a.zzacr;
        this.a.zzafo = this.a.zzacr & (~this.a.zzaai);
        this.a.zzafo = this.a.zzacr ^ this.a.zzafo;
        this.a.zzafo = this.a.zzafk & (~this.a.zzafo);
        this.a.zzaem = this.a.zzach ^ this.a.zzaem;
        this.a.zzafn = this.a.zzaem ^ this.a.zzafn;
        this.a.zzafn |= this.a.zzaai;
        this.a.zzafn = this.a.zzaaz ^ this.a.zzafn;
        this.a.zzafo = this.a.zzafn ^ this.a.zzafo;
        // This is the second update of zzaar in the same call. It builds on the value from the
        // first update, which was already used as a mask.
        this.a.zzaar = this.a.zzafo ^ this.a.zzaar;
        this.a.zzaem = this.a.zzaca & (~this.a.zzaem);
        this.a.zzaem |= this.a.zzaai;
        this.a.zzacf = this.a.zzach ^ this.a.zzacf;
        this.a.zzafo = this.a.zzach ^ this.a.zzack;
        this.a.zzafo = this.a.zzaca & (~this.a.zzafo);
        this.a.zzafo = this.a.zzacv ^ this.a.zzafo;
        this.a.zzaem = this.a.zzafo ^ this.a.zzaem;
        this.a.zzaae = this.a.zzach ^ this.a.zzaae;
        this.a.zzacw = this.a.zzaae ^ this.a.zzacw;
        this.a.zzafq = this.a.zzacw ^ this.a.zzafq;
        this.a.zzach = this.a.zzaff & (~this.a.zzach);
        this.a.zzzd = this.a.zzach ^ this.a.zzzd;
        this.a.zzzd = this.a.zzaca & this.a.zzzd;
        this.a.zzzd = this.a.zzabo ^ this.a.zzzd;
        this.a.zzadr = this.a.zzzd ^ this.a.zzadr;
        this.a.zzadr &= (~this.a.zzafk);
        this.a.zzadr = this.a.zzaem ^ this.a.zzadr;
        // This second update of zzafa feeds the lines after it, which compute many combinations of
        // zzafa, zzadv and zzabr. zzadv is read as it stood after its XOR with zzabz.
        this.a.zzafa = this.a.zzadr ^ this.a.zzafa;
        this.a.zzadr = this.a.zzadv & (~this.a.zzafa);
        this.a.zzaby = this.a.zzadr ^ this.a.zzaby;
        this.a.zzadr = this.a.zzafa ^ this.a.zzadv;
        this.a.zzzd = this.a.zzabr & this.a.zzadr;
        this.a.zzzd = this.a.zzafa ^ this.a.zzzd;
        this.a.zzabo = this.a.zzabr & this.a.zzadr;
        this.a.zzabo = this.a.zzadv ^ this.a.zzabo;
        this.a.zzacw = this.a.zzabr & this.a.zzadr;
        this.a.zzaae = this.a.zzaaj & (~this.a.zzafa);
        this.a.zzafo = this.a.zzafa & this.a.zzadv;
        this.a.zzacv = this.a.zzabr & (~this.a.zzafo);
        this.a.zzafn = this.a.zzadv & (~this.a.zzafo);
        this.a.zzafn = this.a.zzabr & (~this.a.zzafn);
        this.a.zzaaz = this.a.zzaaj & this.a.zzafa;
        this.a.zzacr = this.a.zzafa | this.a.zzadv;
        this.a.zzabk = this.a.zzabr & this.a.zzacr;
        this.a.zzabk = this.a.zzadr ^ this.a.zzabk;
        this.a.zzafr = this.a.zzacr ^ this.a.zzafr;
        this.a.zzzi = this.a.zzabr & (~this.a.zzacr);
        this.a.zzafs = this.a.zzabr & this.a.zzacr;
        this.a.zzafs = this.a.zzadv ^ this.a.zzafs;
        this.a.zzaft = this.a.zzacr ^ this.a.zzabr;
        this.a.zzacv = this.a.zzacr ^ this.a.zzacv;
        this.a.zzafu = this.a.zzacr & (~this.a.zzadv);
        this.a.zzafu = this.a.zzabr & (~this.a.zzafu);
        this.a.zzafv = this.a.zzabr & (~this.a.zzacr);
        this.a.zzafv = this.a.zzafa ^ this.a.zzafv;
        this.a.zzafw = this.a.zzafa & (~this.a.zzadv);
        this.a.zzacw = this.a.zzafw ^ this.a.zzacw;
        this.a.zzafx = this.a.zzabr & this.a.zzafw;
        this.a.zzafn = this.a.zzafw ^ this.a.zzafn;
        this.a.zzafw = this.a.zzabr & this.a.zzafw;
        this.a.zzafw = this.a.zzacr ^ this.a.zzafw;
        this.a.zzact = this.a.zzach ^ this.a.zzact;
        this.a.zzach = this.a.zzact & (~this.a.zzaca);
        this.a.zzach = this.a.zzacf ^ this.a.zzach;
        this.a.zzach |= this.a.zzaai;
        this.a.zzact &= (~this.a.zzaca);
        this.a.zzact = this.a.zzack ^ this.a.zzact;
        this.a.zzact |= this.a.zzaai;
        this.a.zzact = this.a.zzaez ^ this.a.zzact;
        this.a.zzact &= this.a.zzafk;
        this.a.zzact = this.a.zzafq ^ this.a.zzact;
        // zzaci is updated a second time here; its first update came in the XOR chain at the top
        // of the method.
        this.a.zzaci = this.a.zzact ^ this.a.zzaci;
        this.a.zzact = this.a.zzaaa & (~this.a.zzze);
        this.a.zzafq = this.a.zzaeh & this.a.zzact;
        this.a.zzafq = this.a.zzact ^ this.a.zzafq;
        this.a.zzaez = this.a.zzaaq & (~this.a.zzafq);
        this.a.zzacf = this.a.zzaev | this.a.zzact;
        this.a.zzacf = this.a.zzaay ^ this.a.zzacf;
        this.a.zzacf &= this.a.zzaaq;
        this.a.zzacf = this.a.zzafq ^ this.a.zzacf;
        this.a.zzacf |= this.a.zzaai;
        this.a.zzafq = this.a.zzaeh & (~this.a.zzact);
        this.a.zzaay = this.a.zzze | this.a.zzact;
        this.a.zzafy = this.a.zzaay ^ this.a.zzaeh;
        this.a.zzadb = this.a.zzafy ^ this.a.zzadb;
        this.a.zzadb &= this.a.zzaaq;
        this.a.zzafq = this.a.zzaay ^ this.a.zzafq;
        this.a.zzafq &= (~this.a.zzaev);
        this.a.zzafq = this.a.zzabi ^ this.a.zzafq;
        this.a.zzacb = this.a.zzaay ^ this.a.zzacb;
        this.a.zzaay = this.a.zzaeh & (~this.a.zzact);
        this.a.zzaay = this.a.zzact ^ this.a.zzaay;
        this.a.zzaay &= this.a.zzaev;
        this.a.zzaay = this.a.zzafg ^ this.a.zzaay;
        this.a.zzaez = this.a.zzaay ^ this.a.zzaez;
        this.a.zzacf = this.a.zzaez ^ this.a.zzacf;
        // zzzr takes its update here. Its uses as a mask earlier in this call read its entry
        // value.
        this.a.zzzr = this.a.zzacf ^ this.a.zzzr;
        // zzacf is rebuilt one last time from zzaaa, zzack, zzafb, zzaca and zzzu, and is left in
        // the zzca. The next call reads this value when it first combines zzacf into zzafb and
        // zzabo, before it overwrites zzacf.
        this.a.zzacf = this.a.zzaaa & (~this.a.zzack);
        this.a.zzacf = this.a.zzafb ^ this.a.zzacf;
        this.a.zzacf = this.a.zzaca | this.a.zzacf;
        this.a.zzacf = this.a.zzzu ^ this.a.zzacf;
    }
}
